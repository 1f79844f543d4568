/*
 * Poses a player model's body for a held gun. handle looks up the player's current weapon
 * animation and the body animator for the active gun's type. It then applies either just the
 * holding pose or the holding pose plus a shoot or reload motion scaled by the animation's
 * progress.
 */
package com.f708.anothergunmod.client.animation.body;

import com.f708.anothergunmod.core.WeaponAnimationManager;

public class BodyAnimationHandler {
    public static void handle(BodyAnimationContext context) {
        if (!context.hasWeapon()) return;

        BodyAnimator.BodyParts parts = new BodyAnimator.BodyParts(
                context.getModel(),
                context.isMainHand()
        );

        WeaponAnimationManager.WeaponAnimationData animData =
                WeaponAnimationManager.getAnimation(context.getPlayer());

        BodyAnimator animator = BodyAnimatorFactory.getAnimator(
                context.getActiveGun().weaponType()
        );

        // An animation recorded for a different weapon type than the gun now in hand is ignored,
        // so switching guns mid-animation falls back to the plain holding pose instead of
        // replaying the old motion.
        if (animData == null ||
                animData.weaponType != context.getActiveGun().weaponType()) {
            animator.applyHoldingPose(parts);
            return;
        }

        applyAnimation(animator, parts, animData);
    }

    private static void applyAnimation(
            BodyAnimator animator,
            BodyAnimator.BodyParts parts,
            WeaponAnimationManager.WeaponAnimationData data
    ) {
        float progress = data.getProgress();
        // The holding pose is applied first so shoot and reload motions act on top of it.
        // Animation types other than SHOOT and RELOAD leave only this base pose.
        animator.applyHoldingPose(parts);

        switch (data.animationType) {
            case SHOOT -> animator.animateShoot(parts, progress);
            case RELOAD -> animator.animateReload(parts, progress);
            default -> {}
        }
    }
}
