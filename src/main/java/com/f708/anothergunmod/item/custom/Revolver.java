/*
 * Defines the six-round revolver, whose base stats are scaled by config multipliers and whose ammo
 * lives in the stack's BULLETS data component. Every ammo query and update reads that component
 * with a default of 0, so a stack that never had the component counts as empty. canShoot,
 * isAmmoEmpty and isMaxAmmo only read the count. decreaseAmmo is the only method here that writes
 * it.
 */
package com.f708.anothergunmod.item.custom;

import com.f708.anothergunmod.ModConfig;
import com.f708.anothergunmod.component.ModDataComponents;
import com.f708.anothergunmod.core.WeaponAnimationManager;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Revolver extends AbstractGunItem {
    public Revolver(Properties properties) {super(properties);}

    @Override
    public int rangedDamage() {
        // Multiplier results are truncated toward zero: with a multiplier of 1.25, 6.0 * 1.25 =
        // 7.5 becomes 7 damage.
        return (int)(6.0 * ModConfig.REVOLVER_DAMAGE_MULTIPLIER.get());
    }

    @Override
    public int reloadTime() {
        return (int)(15.0 * ModConfig.REVOLVER_RELOAD_TIME_MULTIPLIER.get());
    }

    @Override
    public int bulletAmountPerShot() {
        return(1);
    }

    @Override
    public int maxAmmo() {
        return(6);
    }

    @Override
    public int recoil() {
        return (int)(15.0 * ModConfig.REVOLVER_RECOIL_MULTIPLIER.get());
    }

    @Override
    public int fireRate() {
        return (int)(15.0 * ModConfig.REVOLVER_FIRE_RATE_MULTIPLIER.get());
    }

    @Override
    public int getAmmo(ItemStack gun) {
        return gun.getOrDefault(ModDataComponents.BULLETS, 0);
    }

    @Override
    public WeaponAnimationManager.WeaponType weaponType() {
        return WeaponAnimationManager.WeaponType.REVOLVER;
    }

    @Override
    public MagazineType magazineType() {
        return MagazineType.BULLET;
    }

    @Override
    public boolean magazineAttached(ItemStack stack) {
        return true;
    }

    @Override
    public boolean isAmmoEmpty(ItemStack stack){
        return stack.getOrDefault(ModDataComponents.BULLETS, 0) == 0;
    }

    @Override
    public boolean canShoot(ItemStack stack, Player player) {
        // Creative players may fire with an empty cylinder and during cooldown; otherwise at least
        // one BULLETS round and no cooldown are needed.
        return stack.getOrDefault(ModDataComponents.BULLETS, 0) > 0 && !player.getCooldowns().isOnCooldown(this) || player.isCreative();
    }

    @Override
    public boolean isMaxAmmo(ItemStack gun) {
        // This uses equality, not >=, so only a count of exactly 6 reports full.
        return gun.getOrDefault(ModDataComponents.BULLETS, 0) == maxAmmo();
    }

    @Override
    public void decreaseAmmo(ItemStack gun) {
        // The guard keeps the count from going below zero when a creative player fires with an
        // empty cylinder.
        if(getAmmo(gun) > 0 ) {
            gun.set(ModDataComponents.BULLETS, gun.getOrDefault(ModDataComponents.BULLETS, 0) - 1);
        }
    }
}
