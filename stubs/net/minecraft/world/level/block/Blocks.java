// Stand-in for Minecraft's Blocks: air, stone, glass, a glass pane and light.
package net.minecraft.world.level.block;

import net.neoforged.neoforge.common.Tags;

public class Blocks {
    public static final Block AIR = new Block(SoundType.STONE);
    public static final Block STONE = new Block(SoundType.STONE);
    public static final Block GLASS = new Block(SoundType.GLASS, Tags.Blocks.GLASS_BLOCKS);
    public static final Block GLASS_PANE = new Block(SoundType.GLASS, Tags.Blocks.GLASS_PANES);
    public static final Block LIGHT = new LightBlock();
}
