/*
 * A magazine-fed gun with the same ammo rules as AutoGun but lower damage (base 4) and a smaller
 * fire-rate base (3). Every stat is its base times a config multiplier, truncated by the int cast;
 * for example, 3 × 1.5 = 4.5 becomes 4.
 */
package com.f708.anothergunmod.item.custom;

import com.f708.anothergunmod.ModConfig;
import com.f708.anothergunmod.component.ModDataComponents;
import com.f708.anothergunmod.core.WeaponAnimationManager;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class MachineGun extends AbstractGunItem {
    public MachineGun(Properties properties) {
        super(properties);
    }

    @Override
    public int rangedDamage() {
        return (int) (4 * ModConfig.MACHINEGUN_DAMAGE_MULTIPLIER.get());
    }

    @Override
    public int bulletAmountPerShot() {
        return 1;
    }

    @Override
    public int maxAmmo() {
        return 20;
    }

    @Override
    public int recoil() {
        return (int) (10 * ModConfig.MACHINEGUN_RECOIL_MULTIPLIER.get());
    }

    @Override
    public int fireRate() {
        // The value is shown in the tooltip and returned to the shared gun code, which decides how
        // it is used.
        return (int) (3 * ModConfig.MACHINEGUN_FIRE_RATE_MULTIPLIER.get());
    }

    @Override
    public int reloadTime() {
        return (int) (20 * ModConfig.MACHINEGUN_RELOAD_TIME_MULTIPLIER.get());
    }

    @Override
    public WeaponAnimationManager.WeaponType weaponType() {
        return WeaponAnimationManager.WeaponType.MACHINEGUN;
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
        return gun.getOrDefault(ModDataComponents.BULLETS, 0) == 0;
    }

    @Override
    public boolean canShoot(ItemStack gun, Player player) {
        // Operator precedence lets creative mode bypass every check. In survival, firing needs the
        // MAGAZINEATTACHED flag, a non-zero BULLETS count and no active cooldown.
        return gun.getOrDefault(ModDataComponents.MAGAZINEATTACHED, false) && !isAmmoEmpty(gun) && !player.getCooldowns().isOnCooldown(this) || player.isCreative();
    }

    @Override
    public boolean isMaxAmmo(ItemStack gun) {
        return getAmmo(gun) == maxAmmo();
    }

    @Override
    public void decreaseAmmo(ItemStack gun) {
        int ammo = gun.getOrDefault(ModDataComponents.BULLETS, 0);
        // A count already at 0 is left unchanged.
        if (ammo > 0) {
            ammo--;
            gun.set(ModDataComponents.BULLETS, ammo);
        }
    }

    @Override
    public int getAmmo(ItemStack gun) {
        // With no magazine attached this returns 0, so isMaxAmmo is false and the reload path does
        // not treat the gun as full.
        if (gun.getOrDefault(ModDataComponents.MAGAZINEATTACHED, false)) {
            return gun.getOrDefault(ModDataComponents.BULLETS, 0);
        }
        return 0;
    }
}
