/*
 * A client-side Mixin into ItemRenderer that replaces the baked model passed to render before any
 * drawing happens. modifyModel filters to gun items other than the revolver and to four display
 * contexts, then delegates to getGuiModel. getGuiModel picks a standalone model name per gun and,
 * for the auto gun and machine gun, according to whether a magazine is attached. The chosen model
 * is fetched from the client's model manager under the anothergunmod namespace.
 */
package com.f708.anothergunmod.mixin;

import com.f708.anothergunmod.component.ModDataComponents;
import com.f708.anothergunmod.item.ModItems;
import com.f708.anothergunmod.item.custom.AbstractGunItem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemModelShaper;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(ItemRenderer.class)
public class ItemRendererMixin {
    @Shadow @Final private ItemModelShaper itemModelShaper;

    // Swaps in a dedicated GUI model for guns in inventory, head, ground and frame contexts
    @ModifyVariable(
            method = "render",
            at = @At("HEAD"),
            argsOnly = true,
            index = 8
    )
    private BakedModel modifyModel(BakedModel model,
                                   ItemStack stack,
                                   ItemDisplayContext displayContext,
                                   boolean leftHand,
                                   PoseStack poseStack,
                                   MultiBufferSource buffer,
                                   int combinedLight,
                                   int combinedOverlay) {
        // Returning the argument unchanged leaves vanilla rendering as it is for non-gun items.
        if (!(stack.getItem() instanceof AbstractGunItem)) {
            return model;
        }
        // The revolver is excluded, so it keeps its regular model in every context.
        if (stack.is(ModItems.REVOLVER.get())) {
            return model;
        }
        return switch (displayContext) {
            case GUI, HEAD, GROUND, FIXED -> getGuiModel(stack);
            // Other contexts, such as first-person and third-person hands, keep the incoming
            // model.
            default -> model;
        };
    }

    private BakedModel getGuiModel(ItemStack stack) {
        String name = null;
        if(stack.is(ModItems.RIFLE.get())) name = "rifle_gui";
        if(stack.is(ModItems.SHOTGUN.get())) name = "shotgun_gui";
        if(stack.is(ModItems.AUTOGUN.get())) {
            // A missing MAGAZINEATTACHED component counts as false, which selects the model
            // without a magazine.
            if(stack.getOrDefault(ModDataComponents.MAGAZINEATTACHED,false)) name = "auto_gun_with_magazine_gui";
            else name = "auto_gun_gui";
        }
        if(stack.is(ModItems.MACHINEGUN.get())) {
            if(stack.getOrDefault(ModDataComponents.MAGAZINEATTACHED,false)) name = "machine_gun_with_magazine_gui";
            else name = "machine_gun_gui";
        }
        // For example, a rifle resolves to the standalone model anothergunmod:item/rifle_gui.
        return Minecraft.getInstance().getModelManager().getModel(
                ModelResourceLocation.standalone(
                        ResourceLocation.fromNamespaceAndPath("anothergunmod", "item/"+name)
                )
        );
    }
}
