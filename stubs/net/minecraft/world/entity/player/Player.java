// Stand-in for Minecraft's Player: inventory, cooldowns, hands; tick runs the item in use, each stack's
// inventoryTick, then the cooldowns.
package net.minecraft.world.entity.player;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory;
    private final ItemCooldowns cooldowns;

    protected Player(Level level, Inventory inventory, ItemCooldowns cooldowns) {
        super(EntityType.PLAYER, level);
        this.inventory = inventory;
        this.cooldowns = cooldowns;
    }

    public abstract boolean isCreative();

    @Override
    public void tick() {
        super.tick();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (!stack.isEmpty()) {
                stack.inventoryTick(level(), this, slot, slot == inventory.selected);
            }
        }
        cooldowns.tick();
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    @Override
    public float getEyeHeight() {
        // Fixed in every pose, unlike Minecraft, where crouching lowers the eyes.
        return 1.62f;
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.items.set(inventory.selected, stack);
        } else {
            inventory.offhand.set(0, stack);
        }
    }

    /** Heard by this player alone. */
    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
        level().playSound(null, getX(), getY(), getZ(), sound, source, volume, pitch);
    }

    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        // The dropped item gets no throw motion or pickup delay, unlike Minecraft.
        ItemEntity item = new ItemEntity(level(), getX(), getEyePosition().y - 0.3, getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }
}
