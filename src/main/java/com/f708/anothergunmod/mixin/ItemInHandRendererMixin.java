/*
 * Hooks the start of the vanilla held-item render method, so the gun animator moves the pose stack
 * before anything is drawn and the whole item is drawn with that move. Only players in display
 * contexts other than first person are handled here.
 */
package com.f708.anothergunmod.mixin;

import com.f708.anothergunmod.client.animation.WeaponAnimator;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Moves a gun that a player holds in third person with its running animation. First person is moved on
 * RenderHandEvent (ClientEventHandler).
 */
@Mixin(ItemInHandRenderer.class)
public class ItemInHandRendererMixin {
    @Inject(method = "renderItem", at = @At("HEAD"))
    private void animateHeldGun(LivingEntity entity, ItemStack stack, ItemDisplayContext displayContext, boolean leftHand,
                                PoseStack poseStack, MultiBufferSource buffer, int seed, CallbackInfo ci) {
        // First-person contexts are left to the RenderHandEvent path. Mobs and other holders that
        // aren't players are drawn as vanilla draws them.
        if (!displayContext.firstPerson() && entity instanceof Player player) {
            WeaponAnimator.animateHeldGun(poseStack, player, stack, false);
        }
    }
}
