// Stand-in for Minecraft's ItemRenderer: render runs the mixin handlers that the host wove in at its head and records
// the model it draws.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemRenderer {
    public static final List<Function<Object[], Object>> MIXINS = new ArrayList<>();
    public final List<BakedModel> rendered = new ArrayList<>();

    public void render(ItemStack itemStack, ItemDisplayContext displayContext, boolean leftHand, PoseStack poseStack,
                       MultiBufferSource bufferSource, int combinedLight, int combinedOverlay, BakedModel model) {
        for (Function<Object[], Object> mixin : MIXINS) {
            model = (BakedModel) mixin.apply(new Object[] {model, itemStack, displayContext, leftHand, poseStack, bufferSource, combinedLight, combinedOverlay});
        }
        rendered.add(model);
    }
}
