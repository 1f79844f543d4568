/*
 * Server-side gun logic plus a few client sound helpers, all static and sharing one Random. shoot
 * checks that exactly one hand holds a gun and builds a spread from the player's stance. Then, per
 * WeaponType, it spawns bullets through BulletBuilder, spends ammo, sets an item cooldown and
 * sends a recoil packet; shotguns also push the player back. reload marks a gun as reloading with
 * a reloadTime cooldown, gated on ammo items found by containItem. The magazine helpers pick
 * magazines by their BULLETS component and copy that count onto a gun. The sound helpers queue
 * delayed sounds through TickScheduler.
 */
package com.f708.anothergunmod.utils;

import com.f708.anothergunmod.component.ModDataComponents;
import com.f708.anothergunmod.core.WeaponAnimationManager.WeaponType;
import com.f708.anothergunmod.entity.BulletBuilder;
import com.f708.anothergunmod.entity.ModEntities;
import com.f708.anothergunmod.item.ModItems;
import com.f708.anothergunmod.item.custom.AbstractGunItem;
import com.f708.anothergunmod.network.packets.S2C_Recoil_Packet;
import com.f708.anothergunmod.sounds.ModSounds;

import java.util.Comparator;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

public class GunUtils {
    /**
     * One generator shared by every method here, used only to vary sound pitch.
     */
    static Random random = new Random();

    @Deprecated
    public static void fireSoundEffect(Player player, Level level,WeaponType weaponType) {
        // Runs only on the client; on the server the call does nothing. Each sound is placed at
        // the block one above the player's block, and the varied pitches are drawn from [0.9,
        // 1.1).
        if(level.isClientSide()){
            switch (weaponType){
                case WeaponType.REVOLVER -> level.playSound(
                        player,
                        new BlockPos(player.getBlockX(), player.getBlockY()+1, player.getBlockZ()),
                        ModSounds.REVOLVER_SHOOT.get(),
                        SoundSource.MASTER,
                        1,
                        random.nextFloat(0.9f,1.1f));
                case WeaponType.RIFLE -> {
                    level.playSound(
                            player,
                            new BlockPos(player.getBlockX(), player.getBlockY()+1, player.getBlockZ()),
                            ModSounds.RIFLE_SHOT.get(),
                            SoundSource.MASTER,
                            1f,
                            random.nextFloat(0.9f,1.1f));
                    // The aftershot is queued with a delay of 5, so it plays after the shot
                    // instead of with it. The position is computed inside the lambda, so it uses
                    // where the player is when it runs, not when it was queued.
                    TickScheduler.schedule(()->level.playSound(
                            player,
                            new BlockPos(player.getBlockX(), player.getBlockY()+1, player.getBlockZ()),
                            ModSounds.RIFLE_AFTERSHOT.get(),
                            SoundSource.MASTER,
                            1,
                            1f),5);
                }
                case WeaponType.SHOTGUN -> {
                    level.playSound(
                            player,
                            new BlockPos(player.getBlockX(), player.getBlockY()+1, player.getBlockZ()),
                            ModSounds.SHOTGUN_SHOT.get(),
                            SoundSource.MASTER,
                            1,
                            1f);
                    // Here the shot keeps a fixed pitch of 1, and only the delayed reload sound
                    // has its pitch varied.
                    TickScheduler.schedule(()->level.playSound(
                            player,
                            new BlockPos(player.getBlockX(), player.getBlockY()+1, player.getBlockZ()),
                            ModSounds.SHOTGUN_RELOAD.get(),
                            SoundSource.MASTER,
                            1,
                            random.nextFloat(0.9f,1.1f)),5);
                }
                case WeaponType.AUTOGUN -> level.playSound(
                        player,
                        new BlockPos(player.getBlockX(), player.getBlockY()+1, player.getBlockZ()),
                        ModSounds.AUTOGUN_SHOT.get(),
                        SoundSource.MASTER,
                        1,
                        random.nextFloat(0.9f,1.1f));
                case WeaponType.MACHINEGUN -> level.playSound(
                        player,
                        new BlockPos(player.getBlockX(), player.getBlockY()+1, player.getBlockZ()),
                        ModSounds.MACHINEGUN_SHOT.get(),
                        SoundSource.MASTER,
                        1,
                        random.nextFloat(0.9f,1.1f));
                // Types without a case here play nothing.
                default -> {}
            }
        }
    }

    @Deprecated
    public static void reloadSoundEffect(Player player,Level level,WeaponType weaponType){
        // There is no client check here, so this plays on whichever side calls it. A null
        // weaponType throws NullPointerException, since this switch has no case null.
        switch (weaponType){
            case RIFLE -> {
                // Two sounds queued with delays 4 and 5; each reads the player's position when it
                // runs.
                TickScheduler.schedule(()->level.playSound(
                            player,
                            new BlockPos(player.getBlockX(), player.getBlockY()+1, player.getBlockZ()),
                            ModSounds.RIFLE_AFTERSHOT.get(),
                            SoundSource.MASTER,
                            1,
                            1),4);
                TickScheduler.schedule(()->level.playSound(
                        player,
                        new BlockPos(player.getBlockX(), player.getBlockY()+1, player.getBlockZ()),
                        ModSounds.RIFLE_INSERT.get(),
                        SoundSource.MASTER,
                        1,
                        1),5);
            }
            case WeaponType.SHOTGUN -> {
                TickScheduler.schedule(()->level.playSound(
                        player,
                        new BlockPos(player.getBlockX(), player.getBlockY()+1, player.getBlockZ()),
                        ModSounds.SHOTGUN_INSERT.get(),
                        SoundSource.MASTER,
                        1,
                        random.nextFloat(0.9f,1.1f)),1);
            }
            // Magazine weapons play at once, with nothing scheduled.
            case WeaponType.AUTOGUN, WeaponType.MACHINEGUN -> {
                level.playSound(
                        player,
                        new BlockPos(player.getBlockX(), player.getBlockY()+1, player.getBlockZ()),
                        ModSounds.MAGAZINE_RELOAD.get(),
                        SoundSource.MASTER,
                        1,
                        random.nextFloat(0.9f,1.1f));
            }
        }
    }

    /**
     * level must be a ServerLevel whenever a shot goes off, because the smoke step casts it. The
     * gun stack is not matched to the hand holding it; only the number of gun-holding hands is
     * checked.
     */
    public static void shoot(Player player, Level level, ItemStack gun){
        if(gun.getItem() instanceof AbstractGunItem gunItem){
            // XOR is true only when exactly one hand holds an AbstractGunItem, so dual-wielding or
            // holding none fires nothing.
            boolean holdingOneGun=(player.getMainHandItem().getItem() instanceof AbstractGunItem ^ player.getOffhandItem().getItem() instanceof AbstractGunItem);
            if(holdingOneGun){
                WeaponType weaponType = gunItem.weaponType();

                // The modifiers stack: standing gives 0.02, crouching 0.0, crouching while
                // sprinting 0.01, elytra flight 0.06. Shotgun pellets ignore this value.
                double basicSpread = 0.02f;
                if(player.isCrouching()) basicSpread-=0.02;
                if(player.isSwimming()) basicSpread+=0.01;
                if(player.isFallFlying()) basicSpread+=0.04;
                if(player.isSprinting()) basicSpread+=0.01;

                // Each firing case returns early when canShoot refuses, so ammo, cooldown, recoil
                // and smoke only follow a real shot.
                switch (weaponType){
                    case WeaponType.REVOLVER:
                        // Creative players skip canShoot here, but decreaseAmmo still runs.
                        if(gunItem.canShoot(gun,player) || player.isCreative()) {
                            new BulletBuilder(ModEntities.BULLET.get(),level,player)
                                    .speed(4)
                                    .lifetime(100)
                                    .spread(basicSpread,basicSpread,basicSpread)
                                    .damage(gunItem.rangedDamage())
                                    .spawn();
                            gunItem.decreaseAmmo(gun);
                            // The vanilla ItemCooldowns key this by item, so every stack of this
                            // gun item shares the fireRate cooldown.
                            player.getCooldowns().addCooldown(gun.getItem(), gunItem.fireRate());
                            triggerRecoil(player, gun);
                        } else return;
                        break;
                    case WeaponType.RIFLE:
                        if(gunItem.canShoot(gun,player)){
                            // Same as the revolver, but with lifetime 200 and no creative bypass.
                            new BulletBuilder(ModEntities.BULLET.get(),level,player)
                                    .speed(4)
                                    .lifetime(200)
                                    .spread(basicSpread,basicSpread,basicSpread)
                                    .damage(gunItem.rangedDamage())
                                    .spawn();
                            gunItem.decreaseAmmo(gun);
                            player.getCooldowns().addCooldown(gun.getItem(),gunItem.fireRate());
                            triggerRecoil(player, gun);
                        } else return;
                        break;
                    case WeaponType.SHOTGUN:
                        if(gunItem.canShoot(gun,player)){
                            // One canShoot check and one decreaseAmmo call cover all pellets: with
                            // bulletAmountPerShot of 8, eight bullets spawn per shot. Pellets use
                            // a fixed spread of 0.12 and lifetime 5, whatever the stance.
                            for(int i=0;i<gunItem.bulletAmountPerShot();i++){
                                new BulletBuilder(ModEntities.BULLET.get(),level,player)
                                        .speed(4)
                                        .lifetime(5)
                                        .spread(0.12,0.12,0.12)
                                        .damage(gunItem.rangedDamage())
                                        .spawn();
                            }
                            gunItem.decreaseAmmo(gun);
                            // Shotgun is the only type that pushes the shooter back.
                            applyBackwardsKnockback(player);
                            player.getCooldowns().addCooldown(gun.getItem(),gunItem.fireRate());
                            triggerRecoil(player,gun);
                        } else return;
                        break;
                    case WeaponType.AUTOGUN:
                        if(gunItem.canShoot(gun,player)) {
                            // Stance spread plus 0.02, for example 0.04 when standing.
                            new BulletBuilder(ModEntities.BULLET.get(),level,player)
                                    .speed(4)
                                    .lifetime(100)
                                    .spread(basicSpread+0.02,basicSpread+0.02,basicSpread+0.02)
                                    .damage(gunItem.rangedDamage())
                                    .spawn();
                            gunItem.decreaseAmmo(gun);
                            player.getCooldowns().addCooldown(gun.getItem(),gunItem.fireRate());
                            triggerRecoil(player, gun);
                        } else return;
                        break;
                    case WeaponType.MACHINEGUN:
                        if(gunItem.canShoot(gun,player)){
                            // Stance spread plus 0.03: sprinting gives 0.02 + 0.01 + 0.03 = 0.06.
                            new BulletBuilder(ModEntities.BULLET.get(),level,player)
                                    .speed(4)
                                    .lifetime(100)
                                    .spread(basicSpread+0.03,basicSpread+0.03,basicSpread+0.03)
                                    .damage(gunItem.rangedDamage())
                                    .spawn();
                            gunItem.decreaseAmmo(gun);
                            player.getCooldowns().addCooldown(gun.getItem(),gunItem.fireRate());
                            triggerRecoil(player, gun);
                        } else return;
                        break;
                    // Unknown or null types return here, before the smoke step below, as does a case
                    // that fires nothing.
                    case null, default:
                        return;
                }

                // Reached only after a shot; the cast throws ClassCastException if level is a
                // client level.
                sendMuzzleSmokeParticles((ServerLevel) level, player);
            }
        }
    }


    /**
     * Nothing here moves ammo. It only marks the gun as reloading and sets a reloadTime cooldown,
     * and that cooldown makes the guard below reject repeat calls until it ends.
     */
    public static void reload(Player player, ItemStack gun){
        if(gun.getItem() instanceof AbstractGunItem gunItem) {
            WeaponType weaponType = gunItem.weaponType();
            if ((!gunItem.isReloading(gun) && !player.getCooldowns().isOnCooldown(gun.getItem()))) {
                switch (weaponType) {
                    case REVOLVER:
                        // Each cartridge gun needs room for ammo and its own ammo item, or nothing
                        // happens: SMALLBULLET for revolver, BIGBULLET for rifle, SHELL for
                        // shotgun.
                        if (!gunItem.isMaxAmmo(gun) && containItem(player, ModItems.SMALLBULLET.get())) {
                            player.getCooldowns().addCooldown(gun.getItem(), gunItem.reloadTime());
                            gunItem.setReloading(gun);
                        }
                        break;
                    case RIFLE:
                        if (!gunItem.isMaxAmmo(gun) && containItem(player, ModItems.BIGBULLET.get())) {
                            player.getCooldowns().addCooldown(gun.getItem(), gunItem.reloadTime());
                            gunItem.setReloading(gun);
                        }
                        break;
                    case SHOTGUN:
                        if (!gunItem.isMaxAmmo(gun) && containItem(player, ModItems.SHELL.get())) {
                            player.getCooldowns().addCooldown(gun.getItem(), gunItem.reloadTime());
                            gunItem.setReloading(gun);
                        }
                        break;
                    // Magazine guns skip both the max-ammo and ammo-item checks and enter the
                    // reloading state whenever the guard passes.
                    case AUTOGUN, MACHINEGUN:
                        player.getCooldowns().addCooldown(gun.getItem(), gunItem.reloadTime());
                        gunItem.setReloading(gun);
                        break;
                }
            }
        }
    }

    /**
     * Only the main inventory list is searched, and a magazine without BULLETS counts as 0.
     * Stream.max keeps the first of equal stacks, so of two magazines holding 12 the earlier one
     * wins. An empty magazine is still returned when it is the only one, and no magazine gives
     * ItemStack.EMPTY.
     */
    public static ItemStack findBestMagazine(Player player) {
        return player.getInventory().items.stream()
                .filter(stack -> stack.is(ModItems.MAGAZINE.get()))
                .max(Comparator.comparingInt(stack -> stack.getOrDefault(ModDataComponents.BULLETS, 0)))
                .orElse(ItemStack.EMPTY);
    }

    /**
     * Shared mutable static sent as the third packet value on every recoil, so changing it affects
     * all players.
     */
    static int yawAngle = 3;
    public static void triggerRecoil(Player player, ItemStack gun) {
        if (!(gun.getItem() instanceof AbstractGunItem gunItem)) return;

        // Only a ServerPlayer gets the packet, so calling this on the client has no effect. The
        // value 2 and recoil() are passed on as they are.
        if (player instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(
                    serverPlayer,
                    new S2C_Recoil_Packet(
                            2,
                            gunItem.recoil(),
                            yawAngle
                    )
            );
        }
    }

    /**
     * The point lies 1.5 blocks along the look vector from the player's position, with Y at eye
     * height less 0.3. Looking level from feet at Y 64 with eye height 1.62 gives Y about 65.32.
     */
    public static void sendMuzzleSmokeParticles(ServerLevel serverLevel, Player player) {
        Vec3 look = player.getLookAngle();
        double forwardBase = 1.5; // how far in front of the player the smoke position lies

        // Calculate forward position based on where the player is looking
        double forwardX = player.getX() + (look.x * forwardBase);
        double forwardY = player.getY() + player.getEyeHeight() - 0.3f + look.y * forwardBase; // slightly below eye level
        double forwardZ = player.getZ() + (look.z * forwardBase);

        // Reduced speed of direction from eyes
        double eyesLookSpeed = 0.2;
        double baseYOffset = 0.25;
    }


    /**
     * Copies the magazine's BULLETS count onto the gun and marks it attached, but only when no
     * magazine is attached yet; a magazine without BULLETS gives 0. The magazine stack itself is
     * not changed here, so removing it is left to the caller.
     */
    public static void attachMagazine(ItemStack gun, ItemStack magazine){
        int magazineAmmo = magazine.getOrDefault(ModDataComponents.BULLETS, 0);

        if (gun.getItem() instanceof AbstractGunItem gunItem && !gunItem.magazineAttached(gun)) {
            gun.set(ModDataComponents.BULLETS, magazineAmmo);
            gun.set(ModDataComponents.MAGAZINEATTACHED, true);
        }
    }

    /**
     * The stack in the one hand that holds a gun; EMPTY when both hands or neither hold one.
     */
    public static ItemStack getHeldGun(Player player) {
        boolean holdingGunInMainHand = player.getMainHandItem().getItem() instanceof AbstractGunItem;
        boolean holdingGunInOffhand = player.getOffhandItem().getItem() instanceof AbstractGunItem;
        if (holdingGunInMainHand == holdingGunInOffhand) return ItemStack.EMPTY;
        return holdingGunInMainHand ? player.getMainHandItem() : player.getOffhandItem();
    }

    /**
     * Magazines match by item type alone, whatever BULLETS they hold. Other items go through
     * Inventory.contains with a default stack, which also compares components and searches every
     * compartment.
     */
    public static boolean containItem(Player player, Item item){
        if(item==ModItems.MAGAZINE.get()){
            return player.getInventory().items.stream().anyMatch(stack -> stack.is(ModItems.MAGAZINE.get()));
        }
        return player.getInventory().contains(item.getDefaultInstance());
    }

    /**
     * For magazines this returns the slot with the most BULLETS, keeping the first on ties because
     * the test is strictly greater. Magazines holding 0 are never chosen, so empty ones give -1,
     * unlike findBestMagazine. It scans every container slot, not just the main list.
     */
    public static int getItemSlot(Player player, Item item){
        if (item == ModItems.MAGAZINE.get()){
            int bestSlot = -1;
            int maxBullets = 0;
            for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                ItemStack stack = player.getInventory().getItem(i);
                if (stack.is(ModItems.MAGAZINE.get())) {
                    int bullets = stack.getOrDefault(ModDataComponents.BULLETS, 0);
                    if (bullets > maxBullets) {
                        maxBullets = bullets;
                        bestSlot = i;
                    }
                }
            }
            return bestSlot;
        }
        // Any other item gives the first slot of that item type, ignoring components, or -1 when
        // there is none.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.is(item)) return i;
        }
        return -1;
    }

    @Deprecated
    public static void playSpinSound(Player player, Level level){
        // Checked per hand, so a revolver in both hands queues all four spins twice.
        for (InteractionHand interactionHand : InteractionHand.values()) {
            if(player.getItemInHand(interactionHand).is(ModItems.REVOLVER.get())){
                // Calling Revolver Spin sound 4 times, each time the delay will increase by 3 Ticks
                TickScheduler.schedule(()->level.playSound(
                        null,
                        new BlockPos(player.getBlockX(), player.getBlockY()+1, player.getBlockZ()),
                        ModSounds.REVOLVER_SPIN.get(),
                        SoundSource.MASTER,
                        1,
                        0.6f),0);
                TickScheduler.schedule(()->level.playSound(
                        null,
                        new BlockPos(player.getBlockX(), player.getBlockY()+1, player.getBlockZ()),
                        ModSounds.REVOLVER_SPIN.get(),
                        SoundSource.MASTER,
                        1,
                        0.6f),3);
                TickScheduler.schedule(()->level.playSound(
                        null,
                        new BlockPos(player.getBlockX(), player.getBlockY()+1, player.getBlockZ()),
                        ModSounds.REVOLVER_SPIN.get(),
                        SoundSource.MASTER,
                        1,
                        0.6f),6);
                TickScheduler.schedule(()->level.playSound(
                        null,
                        new BlockPos(player.getBlockX(), player.getBlockY()+1, player.getBlockZ()),
                        ModSounds.REVOLVER_SPIN.get(),
                        SoundSource.MASTER,
                        1,
                        0.6f),9);
            }
        }
    }

    /**
     * Applies backwards knockback to the player based on their look direction.
     * The knockback is weaker when the player has Slow Falling.
     * Does nothing on the client side.
     */
    public static void applyBackwardsKnockback(Player player) {
        Vec3 lookDir = player.getLookAngle();

        // Base strength, adjust as you like
        double strength = 0.5;

        // Stronger push without Slow Falling
        if (!player.hasEffect(MobEffects.SLOW_FALLING)) {
            strength = 0.7;
        }

        // Knockback backwards opposite to where the player is looking
        Vec3 knockback = new Vec3(
                -lookDir.x * strength,
                0.1,  // small upward push
                -lookDir.z * strength
        );


        // Server-authoritative entities only
        if (player instanceof ServerPlayer serverPlayer) {
            // Apply motion
            serverPlayer.setDeltaMovement(serverPlayer.getDeltaMovement().add(knockback));
            // Send the new motion so the client knows
            serverPlayer.connection.send(new ClientboundSetEntityMotionPacket(serverPlayer));
        }
    }

}
