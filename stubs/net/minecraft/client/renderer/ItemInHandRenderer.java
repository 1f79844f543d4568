// Stand-in for Minecraft's ItemInHandRenderer: renderItem runs the mixin handlers that the host wove in at its head.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class ItemInHandRenderer {
    public static final List<Function<Object[], Object>> MIXINS = new ArrayList<>();

    /**
     * Draws nothing and only calls the handlers; Minecraft's renderItem renders the stack.
     */
    public void renderItem(LivingEntity entity, ItemStack itemStack, ItemDisplayContext displayContext, boolean leftHand,
                           PoseStack poseStack, MultiBufferSource buffer, int seed) {
        for (Function<Object[], Object> mixin : MIXINS) {
            mixin.apply(new Object[] {entity, itemStack, displayContext, leftHand, poseStack, buffer, seed, new CallbackInfo("renderItem", false)});
        }
    }
}
