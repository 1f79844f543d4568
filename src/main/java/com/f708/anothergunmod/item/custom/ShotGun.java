/*
 * Defines a five-shell shotgun whose loaded count is held in the stack's SHELLS component, read
 * with a default of 0. Its per-shot projectile count comes straight from the config pellet count
 * rather than a fixed value. Its other combat stats are base numbers scaled by config multipliers.
 * canShoot requires a loaded shell and no cooldown, unless the player is in creative mode.
 */
package com.f708.anothergunmod.item.custom;

import com.f708.anothergunmod.ModConfig;
import com.f708.anothergunmod.component.ModDataComponents;
import com.f708.anothergunmod.core.WeaponAnimationManager;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ShotGun extends AbstractGunItem {
    public ShotGun(Properties properties) {super(properties);}

    @Override
    public int rangedDamage() {
        return (int)(4.0 * ModConfig.SHOTGUN_DAMAGE_MULTIPLIER.get());
    }

    @Override
    public int bulletAmountPerShot() {
        // Unlike the other stats, this is not multiplied. decreaseAmmo still removes one shell per
        // call, however many pellets this returns.
        return ModConfig.SHOTGUN_PELLET_COUNT.get();
    }

    @Override
    public int maxAmmo() {
        return 5;
    }

    @Override
    public int recoil() {
        return (int)(20.0 * ModConfig.SHOTGUN_RECOIL_MULTIPLIER.get());
    }

    @Override
    public int fireRate() {
        return (int)(20.0 * ModConfig.SHOTGUN_FIRE_RATE_MULTIPLIER.get());
    }

    @Override
    public int reloadTime() {
        // A multiplier of 1.1 gives (int)(16.0 * 1.1) = (int)17.6 = 17.
        return (int)(16.0 * ModConfig.SHOTGUN_RELOAD_TIME_MULTIPLIER.get());
    }

    @Override
    public WeaponAnimationManager.WeaponType weaponType() {
        return WeaponAnimationManager.WeaponType.SHOTGUN;
    }

    @Override
    public MagazineType magazineType() {
        return MagazineType.SHELL;
    }

    @Override
    public boolean magazineAttached(ItemStack gun) {
        return true;
    }

    @Override
    public boolean isAmmoEmpty(ItemStack gun){
        return gun.getOrDefault(ModDataComponents.SHELLS, 0) == 0;
    }

    @Override
    public boolean canShoot(ItemStack gun, Player player) {
        return (gun.getOrDefault(ModDataComponents.SHELLS, 0) > 0 && !player.getCooldowns().isOnCooldown(this) || player.isCreative());
    }

    @Override
    public boolean isMaxAmmo(ItemStack gun) {
        return gun.getOrDefault(ModDataComponents.SHELLS, 0) == maxAmmo();
    }

    @Override
    public void decreaseAmmo(ItemStack gun) {
        // The guard means the SHELLS count never drops below 0.
        if(gun.getOrDefault(ModDataComponents.SHELLS, 0) > 0)
        {
            gun.set(ModDataComponents.SHELLS, gun.getOrDefault(ModDataComponents.SHELLS, 0) - 1);
        }
    }

    @Override
    public int getAmmo(ItemStack gun) {
        return gun.getOrDefault(ModDataComponents.SHELLS, 0);
    }
}
