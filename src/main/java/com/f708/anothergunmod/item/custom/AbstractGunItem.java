/*
 * Base item for every gun: subclasses supply fixed stats and the ammo bookkeeping on the stack's
 * data components, and this class drives firing and reloading. Right-click runs use on the server,
 * which fires through shoot when canShoot allows and then starts a held use lasting 72000 ticks.
 * While it is held, onUseTick calls use again every tick, so fire continues until release, and the
 * item cooldown checked in shoot limits the rate. Reloading has two steps: setReloading flags the
 * stack, and inventoryTick waits for the item cooldown to run out before performReload applies one
 * step. Taking the gun out of both hands cancels the reload.
 */
package com.f708.anothergunmod.item.custom;

import com.f708.anothergunmod.component.ModDataComponents;
import com.f708.anothergunmod.core.WeaponAnimationManager;
import com.f708.anothergunmod.core.events.WeaponReloadEvent;
import com.f708.anothergunmod.core.events.WeaponShootEvent;
import com.f708.anothergunmod.item.ModItems;
import com.f708.anothergunmod.utils.GunUtils;
import com.f708.anothergunmod.utils.Utils;
import com.f708.anothergunmod.utils.WeaponEventSynchronizer;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;

public abstract class AbstractGunItem extends Item {

    public AbstractGunItem(Properties properties) {
        // Forces a stack size of 1 whatever the caller passed, so each gun stack keeps its own
        // ammo and reload components.
        super(properties.stacksTo(1));
    }

    public abstract int rangedDamage();

    public abstract int bulletAmountPerShot();

    public abstract int maxAmmo();

    public abstract int recoil();

    public abstract int fireRate();

    public abstract int reloadTime();

    public abstract WeaponAnimationManager.WeaponType weaponType();
    public abstract MagazineType magazineType();

    /**
     * These queries read the stack's data components; canShoot also gets the player so subclasses
     * can look at the cooldown and creative mode.
     */
    public abstract boolean magazineAttached(ItemStack gun);

    public abstract boolean isAmmoEmpty(ItemStack gun);

    public abstract boolean canShoot(ItemStack gun, Player player);

    public abstract boolean isMaxAmmo(ItemStack gun);

    public abstract void decreaseAmmo(ItemStack gun);

    /**
     * In the shown code, AutoGun and MachineGun both report BIGMAGAZINE.
     */
    public enum MagazineType {
        BULLET,
        SHELL,
        BIGMAGAZINE
    }

    public abstract int getAmmo(ItemStack gun);

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // 72000 ticks is one hour at 20 ticks per second, so a held trigger stays in use until the
        // player releases it.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        // Firing happens only on the server; on the client this falls straight through to the PASS
        // result.
        if (level instanceof ServerLevel serverLevel) {
            if (canShoot(player.getItemInHand(usedHand),player)) {
                shoot(player,player.getItemInHand(usedHand),serverLevel);
                // Costs one durability only when a shot was fired, which starts the cooldown; creative
                // players take no wear.
                if (player.getCooldowns().isOnCooldown(this)) player.getItemInHand(usedHand).hurtAndBreak(1, player, player.getEquipmentSlotForItem(player.getItemInHand(usedHand)));
                // The held use starts only after a successful canShoot, and it is what makes
                // onUseTick repeat the shot each tick.
                player.startUsingItem(usedHand);
            }
        }
        // Returns PASS in every case, including after a shot.
        return InteractionResultHolder.pass(player.getItemInHand(usedHand));
    }


    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Clicking a block fires the same way as clicking the air.
        use(context.getLevel(), context.getPlayer(), context.getHand());
        return InteractionResult.PASS;
    }

    @Override
    public void onUseTick(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        if (livingEntity instanceof Player player) {
            // Calls use once for each hand holding this item type. With the same gun in both
            // hands, use runs twice, but shoot then refuses to fire because both hands hold a gun.
            for (InteractionHand hand : InteractionHand.values()) {
                if (player.getItemInHand(hand).getItem() == stack.getItem()) {
                    use(level, player, hand);
                }
            }
        }
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged) {
        if (livingEntity instanceof Player player) {
            // Ending the use stops the onUseTick loop, so automatic fire stops on release.
            player.stopUsingItem();
        }
    }

    public void shoot(Player player, ItemStack stack,Level level) {
        if (!player.level().isClientSide() ) {
            // Checked again here because onUseTick may call use repeatedly within the cooldown
            // window.
            if (player.getCooldowns().isOnCooldown(this) || !canShoot(stack, player)) {
                return;
            }
            boolean holdingGunInMainHand = player.getMainHandItem().getItem() instanceof AbstractGunItem;
            boolean holdingGunInOffhand = player.getOffhandItem().getItem() instanceof AbstractGunItem;
            // XOR is true only when exactly one hand holds a gun. Main hand gun and empty off hand
            // gives true ^ false = true and fires; two guns gives true ^ true = false and nothing
            // fires.
            boolean holdingSingle = (holdingGunInOffhand ^ holdingGunInMainHand);
            if (holdingSingle) {
                GunUtils.shoot(player,level,stack);
                // The event carries the player and weapon type to listeners on the NeoForge bus;
                // the same event object is then passed to the synchronizer.
                WeaponShootEvent shootEvent = new WeaponShootEvent(player, weaponType());
                NeoForge.EVENT_BUS.post(shootEvent);
                WeaponEventSynchronizer.syncShootEvent(shootEvent, 64);
            }
        }
    }

    public void onDestroyed(ItemEntity itemEntity, DamageSource damageSource) {
        super.onDestroyed(itemEntity);
        if (!itemEntity.level().isClientSide()) {
            // Runs on the server only: a 1.5-power explosion at the item entity with no source
            // entity, no fire, and ExplosionInteraction.NONE so no blocks are broken.
            itemEntity.level().explode(null, itemEntity.getX(), itemEntity.getY(), itemEntity.getZ(), 1.5f, false, Level.ExplosionInteraction.NONE);
        }

    }

    public void reload(Player player, ItemStack stack) {
        if (!player.level().isClientSide()) {
            if (stack.getItem() instanceof AbstractGunItem gunItem) {
                // Only loose-round weapons stop early when full; AUTOGUN and MACHINEGUN skip the
                // full check, so their magazine can still be handled when it is full.
                if (gunItem.weaponType() != WeaponAnimationManager.WeaponType.AUTOGUN && gunItem.weaponType() != WeaponAnimationManager.WeaponType.MACHINEGUN) {
                    if (isMaxAmmo(stack))  return;
                }   else {
                    if (gunItem.magazineAttached(stack)) {
                        GunUtils.reload(player,stack);
                    }
                }
                GunUtils.reload(player,stack);
            }
            // A full loose-round gun has already returned above, so no reload event fires for it.
            WeaponReloadEvent reloadEvent = new WeaponReloadEvent(player, weaponType());
            NeoForge.EVENT_BUS.post(reloadEvent);
            WeaponEventSynchronizer.syncReloadEvent(reloadEvent, 32);

        }

    }



    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // Starts the held use even when no shot can be fired, then goes through the same path as
        // use.
        player.startUsingItem(hand);
        use(player.level(),player,hand);
        return InteractionResult.PASS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.empty());
        // Reuses the vanilla main-hand modifier heading so the gun stats read like attribute
        // lines.
        tooltipComponents.add(Component.translatable("item.modifiers.mainhand").withStyle(ChatFormatting.GRAY));

        // Each stat has its own try block, so if one subclass getter throws, for example on a
        // config lookup, a red error line replaces that stat and the other stats still show.
        try {
            // Widened to float, so a damage of 5 is shown as "5.0", while fire rate below stays an
            // int and shows as "5".
            float damage = rangedDamage();
            tooltipComponents.add(Component.literal(" ")
                    .append(Component.translatable("tooltip.anothergunmod.damage").withStyle(ChatFormatting.DARK_GREEN))
                    .append(" ")
                    .append(Component.literal(String.valueOf(damage)).withStyle(ChatFormatting.DARK_GREEN)));
        } catch (Exception e) {
            tooltipComponents.add(Component.literal(" Error: damage").withStyle(ChatFormatting.RED));
        }

        try {
            int fireRate = fireRate();
            tooltipComponents.add(Component.literal(" ")
                    .append(Component.translatable("tooltip.anothergunmod.firerate").withStyle(ChatFormatting.DARK_GREEN))
                    .append(" ")
                    .append(Component.literal(String.valueOf(fireRate)).withStyle(ChatFormatting.DARK_GREEN)));
        } catch (Exception e) {
            tooltipComponents.add(Component.literal(" Error: firerate").withStyle(ChatFormatting.RED));
        }

        try {
            float recoilValue = recoil();
            tooltipComponents.add(Component.literal(" ")
                    .append(Component.translatable("tooltip.anothergunmod.recoil").withStyle(ChatFormatting.DARK_GREEN))
                    .append(" ")
                    .append(Component.literal(String.valueOf(recoilValue)).withStyle(ChatFormatting.DARK_GREEN)));
        } catch (Exception e) {
            tooltipComponents.add(Component.literal(" Error: recoil").withStyle(ChatFormatting.RED));
        }
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (entity instanceof Player player) {
            if (isReloading(stack)) {
                // Compares by identity, so only this exact stack object in a hand counts as held.
                boolean isHeldInHand = player.getMainHandItem() == stack || player.getOffhandItem() == stack;
                if (!isHeldInHand) {
                    removeReloading(stack);
                    // Cancelling also clears the cooldown, so a gun that leaves the hand
                    // mid-reload is not left locked.
                    player.getCooldowns().removeCooldown(stack.getItem());
                } else {
                    // The item cooldown also serves as the reload timer: once it has run out with
                    // the gun still in hand, one reload step is applied and the flag is cleared.
                    if (!player.getCooldowns().isOnCooldown(stack.getItem())) {
                        performReload(stack, player);
                        removeReloading(stack);
                    }
                }
            }
            // Every gun except the revolver turns the body to the head's yaw each tick while it is
            // held.
            if (!stack.is(ModItems.REVOLVER.get())) {
                boolean isHeldInHand = player.getMainHandItem() == stack || player.getOffhandItem() == stack;
                if (isHeldInHand) {
                    player.setYBodyRot(player.getYHeadRot());
                }
            }
        }
    }

    private void performReload(ItemStack stack, Player player) {
        // Loose-round guns take one round from the slot GunUtils.getItemSlot finds and add one to
        // their counter: revolver uses SMALLBULLET into BULLETS, rifle uses BIGBULLET into
        // BIG_BULLETS, shotgun uses SHELL into SHELLS. No maximum is checked at this step.
        switch (this.weaponType()) {
            case REVOLVER:
                if (GunUtils.containItem(player, ModItems.SMALLBULLET.get())) {
                    ItemStack bullet = player.getInventory().getItem(GunUtils.getItemSlot(player, ModItems.SMALLBULLET.get()));
                    bullet.shrink(1);
                    stack.set(ModDataComponents.BULLETS, stack.getOrDefault(ModDataComponents.BULLETS, 0) + 1);
                }
                break;
            case RIFLE:
                if (GunUtils.containItem(player, ModItems.BIGBULLET.get())) {
                    ItemStack bullet = player.getInventory().getItem(GunUtils.getItemSlot(player, ModItems.BIGBULLET.get()));
                    bullet.shrink(1);
                    stack.set(ModDataComponents.BIG_BULLETS, stack.getOrDefault(ModDataComponents.BIG_BULLETS, 0) + 1);
                }
                break;
            case SHOTGUN:
                if (GunUtils.containItem(player, ModItems.SHELL.get())) {
                    ItemStack shell = player.getInventory().getItem(GunUtils.getItemSlot(player, ModItems.SHELL.get()));
                    shell.shrink(1);
                    stack.set(ModDataComponents.SHELLS, stack.getOrDefault(ModDataComponents.SHELLS, 0) + 1);
                }
                break;
            case AUTOGUN:
            case MACHINEGUN:
                // One step either ejects or inserts a magazine, so swapping takes two reloads. A
                // gun with 7 rounds drops to 0, is marked detached, and gives the player a new
                // magazine holding 7.
                if (magazineAttached(stack)) {
                    // Detach the current magazine and give it back with its remaining ammo
                    int ammoInGun = stack.getOrDefault(ModDataComponents.BULLETS, 0);
                    stack.set(ModDataComponents.BULLETS, 0);
                    stack.set(ModDataComponents.MAGAZINEATTACHED, false);
                    ItemStack magazine = new ItemStack(ModItems.MAGAZINE.get());
                    magazine.set(ModDataComponents.BULLETS, ammoInGun);
                    Utils.safeAdd(magazine, player);
                }
                else {
                    if (GunUtils.containItem(player, ModItems.MAGAZINE.get())) {
                        // The chosen magazine is passed to GunUtils.attachMagazine and then shrunk
                        // by one, which consumes it as an item.
                        ItemStack magazine = GunUtils.findBestMagazine(player);
                        if (!magazine.isEmpty()) {
                            GunUtils.attachMagazine(stack, magazine);
                            magazine.shrink(1);
                        }
                    }
                }
                break;
        }
    }


    /**
     * The RELOADING flag lives on the stack itself, and inventoryTick checks it every tick.
     */
    public void setReloading(ItemStack gun) {
        gun.set(ModDataComponents.RELOADING, true);
    }

    public void removeReloading(ItemStack gun) {
        gun.set(ModDataComponents.RELOADING, false);

    }

    public boolean isReloading(ItemStack gun) {
        // A stack that has never had the component counts as not reloading.
        return gun.getOrDefault(ModDataComponents.RELOADING, false);
    }
}
