// Stand-in for Minecraft's LivingEntityRenderer: render sets up the model's pose from the entity; a mixin handler
// that the host wove in as a redirect of that setupAnim call runs in its place.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    public static final List<Function<Object[], Object>> MIXINS = new ArrayList<>();
    protected M model;

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public M getModel() {
        return model;
    }

    public void render(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        float ageInTicks = entity.tickCount + partialTicks;
        float netHeadYaw = entity.getYHeadRot() - entity.yBodyRot;
        if (MIXINS.isEmpty()) {
            model.setupAnim(entity, 0, 0, ageInTicks, netHeadYaw, entity.getXRot());
        }
        for (Function<Object[], Object> mixin : MIXINS) {
            mixin.apply(new Object[] {model, entity, 0f, 0f, ageInTicks, netHeadYaw, entity.getXRot()});
        }
    }
}
