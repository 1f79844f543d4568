// Stand-in for NeoForge's RenderHandEvent: one hand's item about to be drawn in first person.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public class RenderHandEvent extends Event {
    private final PoseStack poseStack;
    private final ItemStack stack;

    /**
     * Keeps only pose stack and item; NeoForge also exposes hand, light, ticks and progress
     * values.
     */
    public RenderHandEvent(InteractionHand hand, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight,
                           float partialTick, float interpolatedPitch, float swingProgress, float equipProgress, ItemStack stack) {
        this.poseStack = poseStack;
        this.stack = stack;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public ItemStack getItemStack() {
        return stack;
    }
}
