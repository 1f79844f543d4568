package com.f708.anothergunmod.client.animation.body;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

/**
 * Poses a player model's arms for a held gun: the gun arm, and for a two-handed gun the other arm too, raised along
 * the head's look. A shot kicks the raised arms up, then they settle; a reload lowers them, then brings them back.
 * The subclasses give each gun its numbers.
 */
public class BodyAnimator {
    private final boolean twoHanded;
    private final float kick;
    private final float reloadDrop;

    protected BodyAnimator(boolean twoHanded, float kick, float reloadDrop) {
        this.twoHanded = twoHanded;
        this.kick = kick;
        this.reloadDrop = reloadDrop;
    }

    /**
     * The head and arms that are posed. The main hand is taken as the right arm.
     */
    public static class BodyParts {
        public final ModelPart head;
        public final ModelPart gunArm;
        public final ModelPart otherArm;
        // +1 when the gun arm is the right arm, -1 for the left.
        private final float side;

        public BodyParts(HumanoidModel<?> model, boolean mainHand) {
            this.head = model.head;
            this.gunArm = mainHand ? model.rightArm : model.leftArm;
            this.otherArm = mainHand ? model.leftArm : model.rightArm;
            this.side = mainHand ? 1.0f : -1.0f;
        }
    }

    public void applyHoldingPose(BodyParts parts) {
        parts.gunArm.xRot = parts.head.xRot - Mth.HALF_PI;
        parts.gunArm.yRot = parts.head.yRot;
        if (twoHanded) {
            // The other arm reaches across to hold the barrel.
            parts.otherArm.xRot = parts.head.xRot - Mth.HALF_PI;
            parts.otherArm.yRot = parts.head.yRot + 0.5f * parts.side;
        }
    }

    public void animateShoot(BodyParts parts, float progress) {
        raiseArms(parts, kick * (1.0f - progress));
    }

    public void animateReload(BodyParts parts, float progress) {
        raiseArms(parts, -reloadDrop * Mth.sin(progress * Mth.PI));
    }

    private void raiseArms(BodyParts parts, float amount) {
        parts.gunArm.xRot -= amount;
        if (twoHanded) {
            parts.otherArm.xRot -= amount;
        }
    }
}
