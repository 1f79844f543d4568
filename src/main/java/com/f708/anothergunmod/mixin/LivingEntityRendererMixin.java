/*
 * Swaps the renderer's call to the model's setupAnim for a wrapper that makes that same call
 * first. Then, for a player drawn with a humanoid model, it lets BodyAnimationHandler change the
 * part rotations for the held gun. For a player model it finally copies both arms onto the
 * sleeves, so the outer layer drawn later matches the gun pose.
 */
package com.f708.anothergunmod.mixin;

import com.f708.anothergunmod.client.animation.body.BodyAnimationContext;
import com.f708.anothergunmod.client.animation.body.BodyAnimationHandler;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Poses a player's body for the gun it holds, right after its model has set up its pose.
 */
@Mixin(LivingEntityRenderer.class)
public class LivingEntityRendererMixin {
    /**
     * A Redirect replaces the original call outright, so the wrapper must call setupAnim itself or
     * no living entity would get its normal pose.
     */
    @Redirect(
            method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/model/EntityModel;setupAnim(Lnet/minecraft/world/entity/Entity;FFFFF)V")
    )
    private void setupAnimThenPoseForGun(EntityModel<Entity> model, Entity entity, float limbSwing, float limbSwingAmount,
                                         float ageInTicks, float netHeadYaw, float headPitch) {
        model.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // Entities that aren't players, and models that aren't humanoid, keep only the vanilla
        // pose.
        if (entity instanceof Player player && model instanceof HumanoidModel<?> humanoidModel) {
            BodyAnimationHandler.handle(new BodyAnimationContext(player, humanoidModel));
            // setupAnim copied the arms to the sleeves before they were posed.
            if (model instanceof PlayerModel<?> playerModel) {
                // Without these copies the sleeves would keep the pose from before the gun;
                // ClientTest checks that rightSleeve follows rightArm to -π/2.
                playerModel.leftSleeve.copyFrom(playerModel.leftArm);
                playerModel.rightSleeve.copyFrom(playerModel.rightArm);
            }
        }
    }
}
