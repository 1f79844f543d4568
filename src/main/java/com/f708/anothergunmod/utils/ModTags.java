package com.f708.anothergunmod.utils;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class ModTags {
    public static class Blocks {
        /**
         * Blocks that a bullet breaks without drops, as it does glass.
         */
        public static final TagKey<Block> BREAKABLE_WITH_BULLET =
                TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("anothergunmod", "breakable_with_bullet"));
    }
}
