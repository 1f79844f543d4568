package com.f708.anothergunmod.core.events;

import com.f708.anothergunmod.core.WeaponAnimationManager;
import com.f708.anothergunmod.item.custom.AbstractGunItem;
import com.f708.anothergunmod.utils.GunUtils;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

/**
 * A reload of a player's gun, posted on the server and again on each client it is synced to.
 */
public class WeaponReloadEvent extends Event {
    private final Player player;
    private final WeaponAnimationManager.WeaponType weaponType;

    public WeaponReloadEvent(Player player, WeaponAnimationManager.WeaponType weaponType) {
        this.player = player;
        this.weaponType = weaponType;
    }

    public Player getPlayer() {
        return player;
    }

    public WeaponAnimationManager.WeaponType getWeaponType() {
        return weaponType;
    }

    /**
     * In ticks: the held gun's reload time.
     */
    public int getAnimationDuration() {
        return GunUtils.getHeldGun(player).getItem() instanceof AbstractGunItem gun ? gun.reloadTime() : 0;
    }
}
