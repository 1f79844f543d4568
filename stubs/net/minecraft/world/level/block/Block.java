// Stand-in for Minecraft's Block: its sound type, the block tags that hold it and its default state.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final SoundType soundType;
    private final Set<TagKey<Block>> tags;
    private final BlockState defaultState = new BlockState(this, Map.of());

    @SafeVarargs
    public Block(SoundType soundType, TagKey<Block>... tags) {
        this.soundType = soundType;
        this.tags = Set.of(tags);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public SoundType getSoundType() {
        return soundType;
    }

    public boolean isIn(TagKey<Block> tag) {
        return tags.contains(tag);
    }
}
