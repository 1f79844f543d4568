package com.f708.anothergunmod.client.animation;

import com.f708.anothergunmod.core.WeaponAnimationManager;
import com.f708.anothergunmod.item.custom.AbstractGunItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Moves a held gun through the PoseStack while its animation runs: a shot kicks it up and back, then it settles; a
 * reload dips and rolls it, then brings it back. In third person it moves half as far. The subclasses give each
 * gun its numbers.
 */
public class WeaponAnimator {
    private final boolean firstPerson;
    private final float kickDegrees;
    private final float pullBack;
    private final float reloadRollDegrees;

    protected WeaponAnimator(boolean firstPerson, float kickDegrees, float pullBack, float reloadRollDegrees) {
        this.firstPerson = firstPerson;
        this.kickDegrees = kickDegrees;
        this.pullBack = pullBack;
        this.reloadRollDegrees = reloadRollDegrees;
    }

    /**
     * Moves the gun stack that the player holds, when the player's running animation belongs to that gun.
     */
    public static void animateHeldGun(PoseStack poseStack, Player player, ItemStack stack, boolean firstPerson) {
        if (!(stack.getItem() instanceof AbstractGunItem gun)) return;
        WeaponAnimationManager.WeaponAnimationData data = WeaponAnimationManager.getAnimation(player);
        if (data != null && data.weaponType == gun.weaponType()) {
            WeaponAnimatorFactory.getAnimator(gun.weaponType(), firstPerson).animate(poseStack, data);
        }
    }

    public void animate(PoseStack poseStack, WeaponAnimationManager.WeaponAnimationData data) {
        float scale = firstPerson ? 1.0f : 0.5f;
        switch (data.animationType) {
            case SHOOT -> {
                float kick = (1.0f - data.getProgress()) * scale;
                poseStack.translate(0.0f, 0.0f, pullBack * kick);
                poseStack.mulPose(Axis.XP.rotationDegrees(kickDegrees * kick));
            }
            case RELOAD -> {
                float dip = Mth.sin(data.getProgress() * Mth.PI) * scale;
                poseStack.translate(0.0f, -0.2f * dip, 0.0f);
                poseStack.mulPose(Axis.ZP.rotationDegrees(reloadRollDegrees * dip));
            }
        }
    }
}
