// Stand-in for Minecraft's HumanoidModel: head and arms; setupAnim turns the head and lets the arms hang.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart head = new ModelPart();
    public final ModelPart rightArm = new ModelPart();
    public final ModelPart leftArm = new ModelPart();

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        head.xRot = headPitch * Mth.DEG_TO_RAD;
        // Arms reset to zero, ignoring limb swing and poses; Minecraft's swings and poses them.
        for (ModelPart arm : new ModelPart[] {rightArm, leftArm}) {
            arm.xRot = 0;
            arm.yRot = 0;
            arm.zRot = 0;
        }
    }
}
