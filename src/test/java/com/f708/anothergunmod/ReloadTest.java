/*
 * Drives reloading through the reload key and ticks: loading a round into the revolver, swapping
 * magazines on the autogun, cancelling when the gun leaves the hand, and syncing the reload to
 * nearby players. Filling a magazine by using it with small bullets in the inventory is also
 * checked.
 */
package com.f708.anothergunmod;

import static com.f708.anothergunmod.component.ModDataComponents.BULLETS;
import static com.f708.anothergunmod.component.ModDataComponents.MAGAZINEATTACHED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.f708.anothergunmod.core.WeaponAnimationManager;
import com.f708.anothergunmod.item.ModItems;
import com.f708.anothergunmod.item.custom.AbstractGunItem;
import com.f708.anothergunmod.network.packets.S2C_WeaponEventSync_Packet;
import com.f708.anothergunmod.sounds.ModSounds;
import com.f708.anothergunmod.utils.GunUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class ReloadTest extends GameTest {
    @Test
    void reloadKeyLoadsOneRoundWhenTheReloadTimeHasPassed() {
        ItemStack revolver = hold(ModItems.REVOLVER);
        ItemStack bullets = give(ModItems.SMALLBULLET, 3);
        pressReload();
        assertTrue(((AbstractGunItem) revolver.getItem()).isReloading(revolver));
        assertEquals(WeaponAnimationManager.AnimationType.RELOAD, WeaponAnimationManager.getAnimation(client).animationType);
        // pressReload already ran one tick, so after these 15 the round is still missing at 16
        // ticks and appears on the 17th.
        ticks(15);
        assertEquals(0, revolver.getOrDefault(BULLETS, 0));
        ticks(1);
        assertEquals(1, revolver.get(BULLETS));
        assertEquals(2, bullets.getCount());
    }

    @Test
    void magazineGunsEjectTheMagazineThenAttachTheFullest() {
        ItemStack gun = hold(ModItems.AUTOGUN);
        gun.set(MAGAZINEATTACHED, true);
        gun.set(BULLETS, 7);
        // Slot 1 gets a 12-round magazine and slot 2 an empty one, as slot 0 holds the gun.
        give(ModItems.MAGAZINE, 1).set(BULLETS, 12);
        give(ModItems.MAGAZINE, 1);
        pressReload();
        ticks(21);
        assertFalse(gun.get(MAGAZINEATTACHED));
        assertEquals(0, gun.get(BULLETS));
        // The ejected magazine keeps the 7 rounds that were in the gun and lands in slot 3, after
        // the two magazines.
        ItemStack ejected = player.getInventory().getItem(3);
        assertEquals(7, ejected.get(BULLETS));
        // The fullest magazine is chosen, never one with no rounds.
        assertEquals(1, GunUtils.getItemSlot(player, ModItems.MAGAZINE.get()));
        pressReload();
        ticks(21);
        assertTrue(gun.get(MAGAZINEATTACHED));
        assertEquals(12, gun.get(BULLETS));
        // The attached magazine leaves its slot rather than being copied.
        assertTrue(player.getInventory().getItem(1).isEmpty());
    }

    @Test
    void aReloadIsCancelledWhenTheGunLeavesTheHand() {
        ItemStack revolver = hold(ModItems.REVOLVER);
        give(ModItems.SMALLBULLET, 3);
        pressReload();
        player.getInventory().selected = 5;
        // Slot 5 is empty, so after one tick the main hand no longer holds the revolver.
        ticks(1);
        assertFalse(((AbstractGunItem) revolver.getItem()).isReloading(revolver));
        assertFalse(player.getCooldowns().isOnCooldown(revolver.getItem()));
        ticks(20);
        assertEquals(0, revolver.getOrDefault(BULLETS, 0));
    }

    @Test
    void reloadsAreSyncedToPlayersWithin32Blocks() {
        // From the player at (0.5, 0, 0.5) these stand about 29.5 and 33.5 blocks away, either
        // side of 32.
        ServerPlayer near = otherPlayer(30);
        ServerPlayer far = otherPlayer(34);
        hold(ModItems.REVOLVER);
        give(ModItems.SMALLBULLET, 1);
        pressReload();
        assertEquals(1, sent(near, S2C_WeaponEventSync_Packet.class));
        assertEquals(0, sent(far, S2C_WeaponEventSync_Packet.class));
    }

    @Test
    void aMagazineTakesOneSmallBulletPerUseUpTo20() {
        ItemStack magazine = hold(ModItems.MAGAZINE);
        use();
        assertEquals(0, magazine.getOrDefault(BULLETS, 0));
        ItemStack bullets = give(ModItems.SMALLBULLET, 16);
        // The second use comes before the magazine's wait ends and loads nothing, so 16 bullets
        // become 15 and the insert sound plays once.
        use();
        use();
        assertEquals(1, magazine.get(BULLETS));
        assertEquals(15, bullets.getCount());
        assertEquals(1, sounds(level, ModSounds.MAGAZINE_INSERT).size());
        // Ten ticks are enough for the wait to end, so the third use loads round 2 and leaves 14
        // bullets.
        ticks(10);
        use();
        assertEquals(2, magazine.get(BULLETS));

        magazine.set(BULLETS, 20);
        ticks(10);
        // A full magazine takes nothing: the count stays at the 14 left by the third use.
        use();
        assertEquals(20, magazine.get(BULLETS));
        assertEquals(14, bullets.getCount());
    }
}
