// Stand-in for Minecraft's SoundType: a block's break sound.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/**
 * Only a break sound; Minecraft's adds step, place, hit and fall sounds.
 */
public class SoundType {
    public static final SoundType STONE = new SoundType(SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block.stone.break")));
    public static final SoundType GLASS = new SoundType(SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block.glass.break")));
    private final SoundEvent breakSound;

    public SoundType(SoundEvent breakSound) {
        this.breakSound = breakSound;
    }

    public SoundEvent getBreakSound() {
        return breakSound;
    }
}
