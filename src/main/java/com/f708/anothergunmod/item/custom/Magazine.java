/*
 * A magazine item that stores up to 20 small bullets in its BULLETS component. Using it loads one
 * round per use, taken from the other hand or from anywhere in the inventory. A 10-tick item
 * cooldown limits the loading rate, and a quiet insert sound plays for each round. AbstractGunItem
 * consumes these stacks when attaching a magazine to a gun.
 */
package com.f708.anothergunmod.item.custom;

import com.f708.anothergunmod.component.ModDataComponents;
import com.f708.anothergunmod.item.ModItems;
import com.f708.anothergunmod.sounds.ModSounds;
import com.f708.anothergunmod.utils.GunUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Magazine  extends Item {

    public Magazine(Properties properties) {
        super(properties);
    }
    public int getAmmo(ItemStack magazine) {
        return magazine.getOrDefault(ModDataComponents.BULLETS, 0);
    }

    public boolean isFull(ItemStack magazine) {
        // Compares against the fixed limit of 20.
        return magazine.getOrDefault(ModDataComponents.BULLETS, 0) == getMaxAmmo();
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack magazine = player.getItemInHand(usedHand);
        for (InteractionHand hand : InteractionHand.values()) {
            // Bullets held in the other hand are checked first; both branches call the same
            // reload, which picks its own slot.
            if (hand != usedHand && player.getItemInHand(hand).is(ModItems.SMALLBULLET.get())) {
            reload(player,magazine);
                return InteractionResultHolder.success(magazine);
            }
        }
        if (GunUtils.containItem(player,ModItems.SMALLBULLET.get())) {
            reload(player,magazine);
            // Reports success even when reload did nothing because of the cooldown or a full
            // magazine.
            return InteractionResultHolder.success(magazine);
        }
        return InteractionResultHolder.pass(magazine);
    }



    public int getMaxAmmo() {
        return 20;
    }

    public boolean isEmpty(ItemStack magazine) {
        return magazine.getOrDefault(ModDataComponents.BULLETS, 0) == 0;
    }

    public void reload(Player player, ItemStack magazine) {
        int bulletsMag = magazine.getOrDefault(ModDataComponents.BULLETS, 0);
        if (GunUtils.containItem(player,ModItems.SMALLBULLET.get())) {
            // While the 10-tick cooldown runs, further uses load nothing.
            if (player.getCooldowns().isOnCooldown(this)) return;
                if (bulletsMag < getMaxAmmo()) {
                    int slot = GunUtils.getItemSlot(player, ModItems.SMALLBULLET.get());
                    // Guards against the -1 that getItemSlot can return when no slot is found.
                    if (slot != -1) {
                        ItemStack bulletStack = player.getInventory().getItem(slot);
                        bulletStack.shrink(1);
                        magazine.set(ModDataComponents.BULLETS, bulletsMag + 1);
                        player.getCooldowns().addCooldown(this, 10);
                        // A null player makes the sound heard by everyone nearby, including the
                        // user, one block above the player's feet at volume 0.2.
                        player.level().playSound(null, new BlockPos(player.getBlockX(),player.getBlockY() + 1,player.getBlockZ()), ModSounds.MAGAZINE_INSERT.get(), SoundSource.MASTER, 0.2f, 1f);
                    }
                }
            }
        }
}
