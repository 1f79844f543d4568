// Stand-in for Minecraft's LivingEntity: health, effects, body and head turn, hands, using an item.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public float yBodyRot;
    public float yHeadRot;
    private boolean fallFlying;
    private float health = 20.0f;
    private DamageSource lastDamageSource;
    private final Set<Holder<MobEffect>> effects = new HashSet<>();
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        super.tick();
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        if (isUsingItem()) {
            // Use goes on only while the used hand holds the same item.
            if (ItemStack.isSameItem(getItemInHand(usedHand), useItem)) {
                // Nothing here ends the use when the count reaches zero, unlike Minecraft, which
                // finishes items that are not used on release.
                useItem.onUseTick(level(), this, --useItemRemaining);
            } else {
                stopUsingItem();
            }
        }
    }

    /** Skipped while invulnerableTime runs. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Any remaining invulnerability blocks the whole hit, unlike Minecraft, where a stronger
        // hit in the last half still deals the difference.
        if (invulnerableTime > 0) {
            return false;
        }
        // Reaching zero kills nothing here, unlike Minecraft.
        health = Math.max(0, health - amount);
        lastDamageSource = source;
        invulnerableTime = 20;
        return true;
    }

    public float getHealth() {
        return health;
    }

    public DamageSource getLastDamageSource() {
        return lastDamageSource;
    }

    /**
     * Nothing adds effects here, so this is always false.
     */
    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.contains(effect);
    }

    public float getYHeadRot() {
        return yHeadRot;
    }

    public void setYHeadRot(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    public void setYBodyRot(float yBodyRot) {
        this.yBodyRot = yBodyRot;
    }

    public boolean isFallFlying() {
        return fallFlying;
    }

    /**
     * Always empty here, unlike Minecraft, which reads the equipment slot; Player overrides it.
     */
    public ItemStack getItemInHand(InteractionHand hand) {
        return ItemStack.EMPTY;
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    /**
     * Always MAINHAND, unlike Minecraft, which picks the slot from the item.
     */
    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        return EquipmentSlot.MAINHAND;
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            usedHand = hand;
            useItemRemaining = stack.getUseDuration(this);
        }
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    /** The player lets go of use. */
    public void releaseUsingItem() {
        if (isUsingItem()) {
            useItem.releaseUsing(level(), this, useItemRemaining);
        }
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
    }
}
