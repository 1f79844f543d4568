/*
 * Registers three client model properties that item model overrides can read; it must run where
 * client classes are loaded. The magazine property named isempty returns 0 when Magazine.isEmpty
 * reports the stack empty and 1 otherwise, so a loaded magazine reads 1. Both magazine guns use
 * the name magazine_attached and return 1 only when the MAGAZINEATTACHED component is true, or 0
 * when it is absent.
 */
package com.f708.anothergunmod.utils;

import com.f708.anothergunmod.component.ModDataComponents;
import com.f708.anothergunmod.item.ModItems;
import com.f708.anothergunmod.item.custom.Magazine;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;

public class ModItemProperties {
    public static void addCustomItemProperties(){
        ItemProperties.register(ModItems.MAGAZINE.get(), ResourceLocation.fromNamespaceAndPath("anothergunmod","isempty"), (itemStack, clientWorld, livingEntity, seed) -> {
            float loaded = 1;

            // A stack that is not a Magazine keeps the default 1.
            if(itemStack.getItem() instanceof Magazine magazine){
                if(magazine.isEmpty(itemStack)){
                    loaded = 0;
                }
            }

            return loaded;
        });
        ItemProperties.register(ModItems.AUTOGUN.get(), ResourceLocation.fromNamespaceAndPath("anothergunmod", "magazine_attached"), (itemStack, clientLevel, livingEntity, seed) -> {
            float magazineState = 0f;
            boolean magazineAttached = itemStack.getOrDefault(ModDataComponents.MAGAZINEATTACHED, false);
            if (magazineAttached) {
                magazineState = 1f;
            }
            return magazineState;
        });

        ItemProperties.register(ModItems.MACHINEGUN.get(), ResourceLocation.fromNamespaceAndPath("anothergunmod", "magazine_attached"), (itemStack, clientLevel, livingEntity, seed) -> {
            float magazineState = 0f;
            boolean magazineAttached = itemStack.getOrDefault(ModDataComponents.MAGAZINEATTACHED, false);
            if (magazineAttached) {
                magazineState = 1f;
            }
            return magazineState;
        });
    }
}
