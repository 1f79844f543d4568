/*
 * Defines a single-shot rifle whose round count lives in the stack's BIG_BULLETS component, while
 * magazineType reports SHELL. Damage, recoil, fire rate and reload time are base values multiplied
 * by config entries and truncated to int. With maxAmmo at 1, both isMaxAmmo and canShoot depend on
 * whether the one round is loaded, and decreaseAmmo empties it after the shot.
 */
package com.f708.anothergunmod.item.custom;

import com.f708.anothergunmod.ModConfig;
import com.f708.anothergunmod.component.ModDataComponents;
import com.f708.anothergunmod.core.WeaponAnimationManager;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Rifle extends AbstractGunItem {
    public Rifle(Properties properties) {super(properties);}

    @Override
    public int rangedDamage() {
        return (int)(12.0 * ModConfig.RIFLE_DAMAGE_MULTIPLIER.get());
    }

    @Override
    public int bulletAmountPerShot() {
        return 1;
    }

    @Override
    public int maxAmmo() {
        return 1;
    }

    @Override
    public int recoil() {
        return (int)(20.0 * ModConfig.RIFLE_RECOIL_MULTIPLIER.get());
    }

    @Override
    public int fireRate() {
        // For example, a multiplier of 0.9 gives (int)(25.0 * 0.9) = (int)22.5 = 22.
        return (int)(25.0 * ModConfig.RIFLE_FIRE_RATE_MULTIPLIER.get());
    }

    @Override
    public int reloadTime() {
        return (int)(20.0 * ModConfig.RIFLE_RELOAD_TIME_MULTIPLIER.get());
    }

    @Override
    public WeaponAnimationManager.WeaponType weaponType() {
        return WeaponAnimationManager.WeaponType.RIFLE;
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
        return gun.getOrDefault(ModDataComponents.BIG_BULLETS, 0) == 0;
    }

    @Override
    public boolean canShoot(ItemStack gun, Player player) {
        // && binds tighter than ||, so a creative player passes even with no round loaded or while
        // the item is on cooldown.
        return (gun.getOrDefault(ModDataComponents.BIG_BULLETS, 0) > 0 && !player.getCooldowns().isOnCooldown(this) || player.isCreative());
    }

    @Override
    public boolean isMaxAmmo(ItemStack gun) {
        return gun.getOrDefault(ModDataComponents.BIG_BULLETS, 0) == maxAmmo();
    }

    @Override
    public void decreaseAmmo(ItemStack gun) {
        // Skipping the write at zero stops creative firing from storing -1.
        if(gun.getOrDefault(ModDataComponents.BIG_BULLETS, 0) > 0)
        {
            gun.set(ModDataComponents.BIG_BULLETS, gun.getOrDefault(ModDataComponents.BIG_BULLETS, 0) - 1);
        }
    }

    @Override
    public int getAmmo(ItemStack gun) {
        return gun.getOrDefault(ModDataComponents.BIG_BULLETS, 0);
    }
}
