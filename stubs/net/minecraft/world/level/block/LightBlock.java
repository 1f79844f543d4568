// Stand-in for Minecraft's LightBlock: its light level.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LightBlock extends Block {
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 15);

    public LightBlock() {
        super(SoundType.STONE);
    }
}
