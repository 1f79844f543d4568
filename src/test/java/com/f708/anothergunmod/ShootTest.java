/*
 * Fires each gun through the held-item use and checks the results: bullets spawned, rounds taken
 * from the gun's component, cooldowns and wear, recoil and sync packets, and sounds. Shotgun
 * knockback, creative mode, holding use to keep firing, guns in both hands, config values and body
 * turning are covered too.
 */
package com.f708.anothergunmod;

import static com.f708.anothergunmod.component.ModDataComponents.BIG_BULLETS;
import static com.f708.anothergunmod.component.ModDataComponents.BULLETS;
import static com.f708.anothergunmod.component.ModDataComponents.MAGAZINEATTACHED;
import static com.f708.anothergunmod.component.ModDataComponents.SHELLS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.f708.anothergunmod.core.WeaponAnimationManager;
import com.f708.anothergunmod.example.ExampleHost;
import com.f708.anothergunmod.item.ModItems;
import com.f708.anothergunmod.item.custom.AbstractGunItem;
import com.f708.anothergunmod.network.packets.S2C_Recoil_Packet;
import com.f708.anothergunmod.network.packets.S2C_WeaponEventSync_Packet;
import com.f708.anothergunmod.sounds.ModSounds;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;

class ShootTest extends GameTest {
    @Test
    void revolverRifleAndShotgunFire() {
        ItemStack revolver = hold(ModItems.REVOLVER);
        revolver.set(BULLETS, 6);
        use();
        assertEquals(1, bullets().size());
        assertEquals(5, revolver.get(BULLETS));
        assertTrue(player.getCooldowns().isOnCooldown(revolver.getItem()));
        assertEquals(1, sent(player, S2C_Recoil_Packet.class));
        assertEquals(1, revolver.getDamageValue());
        // The shot's sound is recorded on the client level, not the server one.
        assertEquals(1, sounds(ExampleHost.clientLevel, ModSounds.REVOLVER_SHOOT).size());

        // The rifle fires at once although the revolver is still on cooldown, since cooldowns are
        // kept per item.
        hold(ModItems.RIFLE).set(BIG_BULLETS, 1);
        use();
        assertEquals(2, bullets().size());
        assertEquals(0, player.getMainHandItem().get(BIG_BULLETS));

        hold(ModItems.SHOTGUN).set(SHELLS, 5);
        use();
        // The revolver and rifle bullets are still in the box, hence 2 plus the configured pellet
        // count.
        assertEquals(2 + ModConfig.SHOTGUN_PELLET_COUNT.get(), bullets().size());
        assertEquals(4, player.getMainHandItem().get(SHELLS));
        // With yaw 0 the player faces +z, so the shotgun leaves it moving 0.7 backwards along z;
        // the motion packet carries this to its client.
        assertEquals(-0.7, player.getDeltaMovement().z, 1e-6);
        assertEquals(1, sent(player, ClientboundSetEntityMotionPacket.class));
    }

    @Test
    void magazineGunsFireFromTheAttachedMagazineAndSyncTheShot() {
        for (Supplier<Item> item : List.of(ModItems.AUTOGUN, ModItems.MACHINEGUN)) {
            ItemStack gun = hold(item);
            gun.set(MAGAZINEATTACHED, true);
            gun.set(BULLETS, 20);
            use();
            assertEquals(19, gun.get(BULLETS));
            assertTrue(player.getCooldowns().isOnCooldown(gun.getItem()));
            assertEquals(1, gun.getDamageValue());
        }
        assertEquals(2, bullets().size());
        // Counts add up over the test: one recoil packet per gun.
        assertEquals(2, sent(player, S2C_Recoil_Packet.class));
        // The machine gun, fired last, still gives the AUTOGUN animation type.
        assertEquals(WeaponAnimationManager.WeaponType.AUTOGUN, WeaponAnimationManager.getAnimation(client).weaponType);

        // Synced to the players within 64 blocks of the shooter.
        ServerPlayer near = otherPlayer(60);
        ServerPlayer far = otherPlayer(70);
        // Lets the machine gun, still held with 19 rounds, come off cooldown before the next shot.
        ticks(10);
        use();
        // At about 59.5 and 69.5 blocks from the shooter, either side of 64.
        assertEquals(1, sent(near, S2C_WeaponEventSync_Packet.class));
        assertEquals(0, sent(far, S2C_WeaponEventSync_Packet.class));
    }

    @Test
    void anEmptyGunFiresOnlyInCreative() {
        hold(ModItems.AUTOGUN);
        // With neither a magazine nor rounds, nothing fires in survival.
        use();
        assertEquals(0, bullets().size());
        player.setGameMode(GameType.CREATIVE);
        use();
        assertEquals(1, bullets().size());
        assertEquals(0, player.getMainHandItem().getDamageValue());
    }

    @Test
    void holdingUseFiresAgainWhenTheCooldownEndsAndWearsOncePerShot() {
        ItemStack revolver = hold(ModItems.REVOLVER);
        revolver.set(BULLETS, 6);
        use();
        // Use stays held, so the gun fires again by itself: still 5 rounds after 15 ticks, and 4
        // on the 16th.
        ticks(15);
        assertEquals(5, revolver.get(BULLETS));
        ticks(1);
        assertEquals(4, revolver.get(BULLETS));
        ticks(4);
        // Twenty ticks in there have been two shots and two points of wear.
        assertEquals(2, revolver.getDamageValue());

        // Taken up mid-hold, the rifle fires at its own rate until use is let go.
        ItemStack rifle = hold(ModItems.RIFLE);
        rifle.set(BIG_BULLETS, 4);
        ticks(1);
        use();
        // Three shots within 60 ticks of use leave 1 of the 4 rounds; a fourth would need the
        // rifle's wait to be 20 ticks or less.
        ticks(60);
        assertEquals(1, rifle.get(BIG_BULLETS));
        player.releaseUsingItem();
        ticks(30);
        assertEquals(1, rifle.get(BIG_BULLETS));
    }

    @Test
    void eachKindOfGunWaitsForItsCooldown() {
        for (Supplier<Item> item : List.of(ModItems.REVOLVER, ModItems.RIFLE, ModItems.SHOTGUN, ModItems.AUTOGUN, ModItems.MACHINEGUN)) {
            ItemStack gun = hold(item);
            // One round of every kind, so each gun has whichever kind it fires.
            List.of(BULLETS, BIG_BULLETS, SHELLS).forEach(rounds -> gun.set(rounds, 1));
            gun.set(MAGAZINEATTACHED, true);
            AbstractGunItem gunItem = (AbstractGunItem) gun.getItem();
            assertTrue(gunItem.canShoot(gun, player), item.get().toString());
            player.getCooldowns().addCooldown(gunItem, 5);
            assertFalse(gunItem.canShoot(gun, player));
            player.setGameMode(GameType.CREATIVE);
            assertTrue(gunItem.canShoot(gun, player));
            player.setGameMode(GameType.SURVIVAL);
        }
    }

    @Test
    void aGunInEachHandNeitherFiresWearsNorReloads() {
        ItemStack revolver = hold(ModItems.REVOLVER);
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.RIFLE.get()));
        give(ModItems.SMALLBULLET, 4);
        revolver.set(BULLETS, 1);
        // Both firing and reloading are tried with a loaded revolver and bullets in the inventory,
        // so the assertions show that neither took effect.
        use();
        pressReload();
        assertEquals(0, bullets().size());
        assertFalse(((AbstractGunItem) revolver.getItem()).isReloading(revolver));
        assertEquals(0, revolver.getDamageValue());
    }

    @Test
    void configChangesDamageAndPellets() {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        // Ten blocks along +z, in the line of fire of a player at yaw 0.
        zombie.setPos(0.5, 0, 10);
        level.addFreshEntity(zombie);
        ModConfig.REVOLVER_DAMAGE_MULTIPLIER.set(1.5);
        ModConfig.SHOTGUN_PELLET_COUNT.set(3);
        try {
            hold(ModItems.REVOLVER).set(BULLETS, 1);
            use();
            // Three ticks let the bullet reach the zombie.
            ticks(3);
            // A zombie starts at 20 health and takes 9 damage at a multiplier of 1.5.
            assertEquals(20 - 9, zombie.getHealth());
            hold(ModItems.SHOTGUN).set(SHELLS, 1);
            use();
            // Only the three pellets remain, as the revolver bullet is gone after its hit.
            assertEquals(3, bullets().size());
        } finally {
            // Config values are shared by all tests, so they are reset here even when an assertion
            // fails.
            ModConfig.REVOLVER_DAMAGE_MULTIPLIER.set(1.0);
            ModConfig.SHOTGUN_PELLET_COUNT.set(8);
        }
    }

    @Test
    void everyGunButTheRevolverTurnsTheBodyToTheHead() {
        player.setYHeadRot(40);
        hold(ModItems.REVOLVER);
        ticks(1);
        assertEquals(0, player.yBodyRot);
        hold(ModItems.RIFLE);
        ticks(1);
        assertEquals(40, player.yBodyRot);
    }
}
