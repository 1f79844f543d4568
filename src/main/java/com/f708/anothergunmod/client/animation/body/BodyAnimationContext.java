package com.f708.anothergunmod.client.animation.body;

import com.f708.anothergunmod.item.custom.AbstractGunItem;
import com.f708.anothergunmod.utils.GunUtils;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A player and its model after the model has set up its pose, with the gun in the player's one gun hand.
 */
public class BodyAnimationContext {
    private final Player player;
    private final HumanoidModel<?> model;
    private final ItemStack gun;

    public BodyAnimationContext(Player player, HumanoidModel<?> model) {
        this.player = player;
        this.model = model;
        this.gun = GunUtils.getHeldGun(player);
    }

    public boolean hasWeapon() {
        return gun.getItem() instanceof AbstractGunItem;
    }

    public HumanoidModel<?> getModel() {
        return model;
    }

    public boolean isMainHand() {
        return gun == player.getMainHandItem();
    }

    public Player getPlayer() {
        return player;
    }

    public AbstractGunItem getActiveGun() {
        return (AbstractGunItem) gun.getItem();
    }
}
