/*
 * Exercises the client side through the test harness. synced delivers a weapon-sync packet to this
 * client as the server would, and shootAs fires a real server-side shot from another player.
 * Results are read from the client level's particles, blocks and sounds, and from
 * WeaponAnimationManager and the player's rotation. Tests also read tooltips, item model
 * properties, the models an item renderer records, and the part rotations and pose matrices the
 * render hooks leave. Several tests depend on tick counts: the 3-tick shot window, the 3-tick
 * muzzle light and the rifle's 25-tick animation.
 */
package com.f708.anothergunmod;

import static com.f708.anothergunmod.component.ModDataComponents.BULLETS;
import static com.f708.anothergunmod.component.ModDataComponents.MAGAZINEATTACHED;
import static com.f708.anothergunmod.core.WeaponAnimationManager.AnimationType.RELOAD;
import static com.f708.anothergunmod.core.WeaponAnimationManager.AnimationType.SHOOT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.f708.anothergunmod.core.WeaponAnimationManager;
import com.f708.anothergunmod.core.WeaponAnimationManager.AnimationType;
import com.f708.anothergunmod.core.WeaponAnimationManager.WeaponType;
import com.f708.anothergunmod.example.ExampleHost;
import com.f708.anothergunmod.item.ModItems;
import com.f708.anothergunmod.network.packets.S2C_Recoil_Packet;
import com.f708.anothergunmod.network.packets.S2C_WeaponEventSync_Packet;
import com.f708.anothergunmod.particle.ModParticleTypes;
import com.f708.anothergunmod.sounds.ModSounds;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LightBlock;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;
import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class ClientTest extends GameTest {
    /** What the server sends this client when that player shoots or reloads. */
    void synced(Player shooter, WeaponType weapon, AnimationType kind) {
        // The shooter may be this client's own player or one from otherPlayer; the client's
        // handler finds it by entity id and posts the event there.
        PacketDistributor.sendToPlayer(player, new S2C_WeaponEventSync_Packet(shooter.getId(), weapon, kind));
    }

    /**
     * Takes the server path instead: the revolver, loaded with one bullet, is used in the server
     * level, so the shot reaches this client only through the server's own sync.
     */
    void shootAs(ServerPlayer shooter) {
        ItemStack revolver = new ItemStack(ModItems.REVOLVER.get());
        revolver.set(BULLETS, 1);
        shooter.setItemInHand(InteractionHand.MAIN_HAND, revolver);
        revolver.use(level, shooter, InteractionHand.MAIN_HAND);
    }

    @Test
    void anOwnSyncedShotShowsSmokeLightAndAnimationAndPlaysA2DSound() {
        hold(ModItems.REVOLVER);
        synced(player, WeaponType.REVOLVER, SHOOT);
        Level clientLevel = ExampleHost.clientLevel;
        // Six smoke particles make one burst of MuzzleSmokeEmitter's PARTICLES_PER_BURST.
        assertEquals(6, clientLevel.particles.stream().filter(particle -> particle.particle() == ModParticleTypes.MUZZLE_SMOKE.get()).count());
        BlockPos above = new BlockPos(0, 1, 0);
        // A light block at level 15 appears one block above the origin.
        assertEquals(15, clientLevel.getBlockState(above).getValue(LightBlock.LEVEL));
        assertEquals(SHOOT, WeaponAnimationManager.getAnimation(client).animationType);
        // The own shot plays its sound once, in 2D.
        assertEquals(1, heard2D(ModSounds.REVOLVER_SHOOT));
        // The light survives 2 ticks and is gone after the third.
        ticks(2);
        assertEquals(15, clientLevel.getBlockState(above).getValue(LightBlock.LEVEL));
        ticks(1);
        assertTrue(clientLevel.getBlockState(above).isAir());
    }

    @Test
    void shotsOfOnePlayerWithin3TicksCountOnce() {
        // With game time at 1000, the second shot in the same tick and the one 2 ticks later are
        // ignored. After one more tick, 3 ticks after the counted shot, the next shot counts
        // again.
        ExampleHost.clientLevel.setGameTime(1000);
        synced(player, WeaponType.AUTOGUN, SHOOT);
        synced(player, WeaponType.AUTOGUN, SHOOT);
        ticks(2);
        synced(player, WeaponType.AUTOGUN, SHOOT);
        assertEquals(1, heard2D(ModSounds.AUTOGUN_SHOT));
        ticks(1);
        synced(player, WeaponType.AUTOGUN, SHOOT);
        assertEquals(2, heard2D(ModSounds.AUTOGUN_SHOT));
        // Another world, younger than this one.
        ExampleHost.clientLevel.setGameTime(0);
        synced(player, WeaponType.AUTOGUN, SHOOT);
        // A game time earlier than the last counted shot doesn't suppress the shot either.
        assertEquals(3, heard2D(ModSounds.AUTOGUN_SHOT));
    }

    @Test
    void othersShotsAreHeardNearFarOrNotAtAll() {
        // Shooters stand 30, 150 and 250 blocks away along x.
        shootAs(otherPlayer(30));
        shootAs(otherPlayer(150));
        shootAs(otherPlayer(250));
        Level clientLevel = ExampleHost.clientLevel;
        // The near shooter's revolver sound plays at its position, x 30.
        assertEquals(30, sounds(clientLevel, ModSounds.REVOLVER_SHOOT).get(0).x());
        List<Level.Sound> far = sounds(clientLevel, ModSounds.FAR_GUN_SHOT);
        // With the distant range at its default of 100, only the shooter at 150 is heard, as a far
        // shot at half volume; the one at 250 is not heard.
        assertEquals(1, far.size());
        assertEquals(0.5f, far.get(0).volume(), 0.01f);
        // A range of 200 brings the shooter at 250 in; the finally block restores 100 so later
        // tests see the default.
        ModConfig.DISTANT_SOUND_RANGE.set(200);
        try {
            shootAs(otherPlayer(250));
            assertEquals(2, sounds(clientLevel, ModSounds.FAR_GUN_SHOT).size());
        } finally {
            ModConfig.DISTANT_SOUND_RANGE.set(100);
        }
        // No shot by another player plays the 2D sound.
        assertEquals(0, heard2D(ModSounds.REVOLVER_SHOOT));
    }

    @Test
    void syncedReloadsAnimateAndOthersFadeOutFrom8To16Blocks() {
        synced(player, WeaponType.AUTOGUN, RELOAD);
        // The own reload animates and plays the magazine sound in 2D.
        assertEquals(RELOAD, WeaponAnimationManager.getAnimation(client).animationType);
        assertEquals(1, heard2D(ModSounds.MAGAZINE_RELOAD));
        // Another player's reload at 12.5 is heard at half volume, and one at 20.5, past the
        // 16-block end of the fade, is not heard at all.
        synced(otherPlayer(12.5), WeaponType.AUTOGUN, RELOAD);
        synced(otherPlayer(20.5), WeaponType.AUTOGUN, RELOAD);
        List<Level.Sound> others = sounds(ExampleHost.clientLevel, ModSounds.MAGAZINE_RELOAD);
        assertEquals(1, others.size());
        assertEquals(0.5f, others.get(0).volume(), 0.01f);
    }

    @Test
    void delayedReloadSoundsPlayOnClientTicksAlone() {
        synced(player, WeaponType.REVOLVER, RELOAD);
        // Only client tick events are posted, no server ticks, and four revolver spins come due
        // within these ten.
        for (int i = 0; i < 10; i++) {
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
        assertEquals(4, heard2D(ModSounds.REVOLVER_SPIN));
    }

    @Test
    void theRecoilPacketTurnsTheViewUp() {
        // Divisor 2 and recoil 20 lift the pitch from 0 to -10, and yaw ends within 3 degrees of
        // its starting 0.
        PacketDistributor.sendToPlayer(player, new S2C_Recoil_Packet(2, 20, 3));
        assertEquals(-10, client.getXRot());
        assertTrue(Math.abs(client.getYRot()) <= 3);
    }

    @Test
    void theTooltipShowsDamageFireRateAndRecoil() {
        List<Component> lines = new ArrayList<>();
        ItemStack rifle = new ItemStack(ModItems.RIFLE.get());
        // The expected lines are a blank, the main-hand header key, then the rifle's damage 12.0,
        // fire rate 25 and recoil 20.0.
        rifle.getItem().appendHoverText(rifle, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        assertEquals(List.of("", "item.modifiers.mainhand", " Damage 12.0", " Fire Rate 25", " Recoil 20.0"),
                lines.stream().map(Component::getString).toList());
    }

    static float property(ItemStack stack, String name) {
        // Looks up the item property registered under anothergunmod for that name and evaluates it
        // with no entity and seed 0.
        return ItemProperties.getProperty(stack, ResourceLocation.fromNamespaceAndPath("anothergunmod", name)).call(stack, ExampleHost.clientLevel, null, 0);
    }

    @Test
    void modelPredicatesReadTheMagazineAndWhetherOneIsAttached() {
        ItemStack magazine = new ItemStack(ModItems.MAGAZINE.get());
        // isempty reads 0 while the magazine has no bullets value and 1 once it holds 3;
        // magazine_attached reads 0 or 1 from MAGAZINEATTACHED.
        assertEquals(0, property(magazine, "isempty"));
        magazine.set(BULLETS, 3);
        assertEquals(1, property(magazine, "isempty"));
        ItemStack machineGun = new ItemStack(ModItems.MACHINEGUN.get());
        assertEquals(0, property(machineGun, "magazine_attached"));
        machineGun.set(MAGAZINEATTACHED, true);
        assertEquals(1, property(machineGun, "magazine_attached"));
    }

    @Test
    void outsideTheHandsEveryGunButTheRevolverDrawsItsFlatModel() {
        // The test renderer records the model each render call draws.
        ItemRenderer renderer = new ItemRenderer();
        BakedModel held = new BakedModel() {};
        ItemStack autoGun = new ItemStack(ModItems.AUTOGUN.get());
        autoGun.set(MAGAZINEATTACHED, true);
        // In the GUI, an auto gun with a magazine attached swaps in the standalone flat model. In
        // first person, and for the revolver even in the GUI, the passed model is drawn.
        renderer.render(autoGun, ItemDisplayContext.GUI, false, new PoseStack(), null, 0, 0, held);
        renderer.render(autoGun, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, false, new PoseStack(), null, 0, 0, held);
        renderer.render(new ItemStack(ModItems.REVOLVER.get()), ItemDisplayContext.GUI, false, new PoseStack(), null, 0, 0, held);
        BakedModel flat = Minecraft.getInstance().getModelManager().getModel(
                ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("anothergunmod", "item/auto_gun_with_magazine_gui")));
        assertEquals(List.of(flat, held, held), renderer.rendered);
    }

    @Test
    void aPlayerModelTakesTheHeldGunsPoseAndMovesWithItsAnimation() {
        PlayerModel<Player> model = new PlayerModel<>();
        LivingEntityRenderer<Player, PlayerModel<Player>> renderer = new LivingEntityRenderer<>(new EntityRendererProvider.Context(), model, 0.5f);
        renderer.render(client, 0, 0, new PoseStack(), null, 0);
        // Empty-handed, the right arm stays at 0 in this setup.
        assertEquals(0, model.rightArm.xRot);
        hold(ModItems.RIFLE);
        renderer.render(client, 0, 0, new PoseStack(), null, 0);
        // Holding the rifle raises both arms to -π/2, and the sleeve follows through the mixin's
        // copy.
        assertEquals(-Mth.HALF_PI, model.rightArm.xRot);
        assertEquals(-Mth.HALF_PI, model.leftArm.xRot);
        assertEquals(-Mth.HALF_PI, model.rightSleeve.xRot);
        synced(player, WeaponType.RIFLE, SHOOT);
        renderer.render(client, 0, 0, new PoseStack(), null, 0);
        // A synced shot pushes the right arm further up, past -π/2.
        assertTrue(model.rightArm.xRot < -Mth.HALF_PI);
        // 25 ticks matches the rifle's fire rate, which getAnimationDuration gives as the shot's
        // length, so the arm is back at -π/2 by then.
        ticks(25);
        renderer.render(client, 0, 0, new PoseStack(), null, 0);
        assertEquals(-Mth.HALF_PI, model.rightArm.xRot);
    }

    @Test
    void theHeldGunMovesInFirstAndThirdPersonWhileItsAnimationRuns() {
        ItemStack rifle = hold(ModItems.RIFLE);
        PoseStack firstPerson = new PoseStack();
        NeoForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, firstPerson, null, 0, 0, 0, 0, 0, rifle));
        // Before any animation, the first-person pose stays the identity matrix.
        assertEquals(new Matrix4f(), firstPerson.last().pose());
        synced(player, WeaponType.RIFLE, SHOOT);
        NeoForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, firstPerson, null, 0, 0, 0, 0, 0, rifle));
        PoseStack thirdPerson = new PoseStack();
        // Renders directly through the hooked renderItem in a third-person context, so the mixin
        // moves this stack.
        new ItemInHandRenderer().renderItem(client, rifle, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, false, thirdPerson, null, 0);
        // While the shot animation runs, the first-person event handler and the third-person mixin
        // both move their stacks away from identity.
        assertNotEquals(new Matrix4f(), firstPerson.last().pose());
        assertNotEquals(new Matrix4f(), thirdPerson.last().pose());
    }
}
