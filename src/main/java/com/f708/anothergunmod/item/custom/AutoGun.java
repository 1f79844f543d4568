/*
 * A magazine-fed automatic gun whose stats are base numbers scaled by config multipliers and
 * truncated to int. It counts rounds in the gun's BULLETS component while MAGAZINEATTACHED is
 * true. AbstractGunItem reads these values to decide firing, wear and reload steps.
 */
package com.f708.anothergunmod.item.custom;

import com.f708.anothergunmod.ModConfig;
import com.f708.anothergunmod.component.ModDataComponents;
import com.f708.anothergunmod.core.WeaponAnimationManager;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AutoGun extends AbstractGunItem {
    public AutoGun(Properties properties) {
        super(properties);
    }

    @Override
    public int rangedDamage() {
        // The int cast truncates: base 5 × multiplier 1.5 = 7.5 gives 7.
        return (int) (5 * ModConfig.AUTOGUN_DAMAGE_MULTIPLIER.get());
    }

    @Override
    public int bulletAmountPerShot() {
        return 1;
    }

    @Override
    public int maxAmmo() {
        // Compared with the rounds currently held in isMaxAmmo.
        return 20;
    }

    @Override
    public int recoil() {
        return (int) (10 * ModConfig.AUTOGUN_RECOIL_MULTIPLIER.get());
    }

    @Override
    public int fireRate() {
        return (int) (5 * ModConfig.AUTOGUN_FIRE_RATE_MULTIPLIER.get());
    }

    @Override
    public int reloadTime() {
        return (int) (20 * ModConfig.AUTOGUN_RELOAD_TIME_MULTIPLIER.get());
    }

    @Override
    public WeaponAnimationManager.WeaponType weaponType() {
        return WeaponAnimationManager.WeaponType.AUTOGUN;
    }

    @Override
    public MagazineType magazineType() {
        return MagazineType.BIGMAGAZINE;
    }

    @Override
    public boolean magazineAttached(ItemStack gun) {
        return gun.getOrDefault(ModDataComponents.MAGAZINEATTACHED, false);
    }

    @Override
    public boolean isAmmoEmpty(ItemStack gun) {
        int ammo = gun.getOrDefault(ModDataComponents.BULLETS, 0);
        return ammo == 0;
    }

    @Override
    public boolean canShoot(ItemStack gun, Player player) {
        // Because && binds tighter than ||, a creative player passes whatever the magazine, ammo
        // or cooldown state. Anyone else needs an attached magazine, at least one round and no
        // cooldown.
        return gun.getOrDefault(ModDataComponents.MAGAZINEATTACHED, false) && !isAmmoEmpty(gun) && !player.getCooldowns().isOnCooldown(this) || player.isCreative();
    }

    @Override
    public boolean isMaxAmmo(ItemStack gun) {
        return getAmmo(gun) == maxAmmo();
    }

    @Override
    public void decreaseAmmo(ItemStack gun) {
        int ammo = gun.getOrDefault(ModDataComponents.BULLETS, 0);
        // Stops at 0, so the count never goes negative.
        if (ammo > 0) {
            ammo--;
            gun.set(ModDataComponents.BULLETS, ammo);
        }
    }

    @Override
    public int getAmmo(ItemStack gun) {
        // Reports 0 while detached, even if BULLETS still holds a value.
        if (magazineAttached(gun)) {
            return gun.getOrDefault(ModDataComponents.BULLETS, 0);
        }
        return 0;
    }
}
