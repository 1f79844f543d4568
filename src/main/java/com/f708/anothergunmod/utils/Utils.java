package com.f708.anothergunmod.utils;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Utils {
    /**
     * Into the player's inventory, or dropped at the player when it has no room.
     */
    public static void safeAdd(ItemStack stack, Player player) {
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false);
        }
    }
}
