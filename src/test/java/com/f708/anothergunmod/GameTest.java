/*
 * Shared base for the game tests: each test boots the mod through ExampleHost, takes its server
 * level, server player and client player, and puts the server player crouching at the centre of
 * the origin block. Helpers then give and hold items, use the held item, press the reload key and
 * advance ticks. Results are read back as bullets in the level, packets sent to a player and
 * sounds played.
 */
package com.f708.anothergunmod;

import com.f708.anothergunmod.entity.BulletEntity;
import com.f708.anothergunmod.example.ExampleHost;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.lwjgl.glfw.GLFW;

/**
 * Boots the mod through ExampleHost and plays as its player does. After each test the old world runs on until what
 * it scheduled has run.
 */
abstract class GameTest {
    ServerLevel level;
    ServerPlayer player;
    LocalPlayer client;

    @BeforeEach
    void boot() throws Exception {
        ExampleHost.boot();
        level = ExampleHost.serverLevel;
        player = ExampleHost.serverPlayer;
        client = ExampleHost.player;
        // In the middle of a block, crouching, which takes the spread off the revolver's and rifle's aim.
        player.setPos(0.5, 0, 0.5);
        // The client copy is moved too, so both sides see the player at the same spot.
        client.setPos(0.5, 0, 0.5);
        player.setPose(Pose.CROUCHING);
    }

    @AfterEach
    void settle() {
        ticks(20);
    }

    static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            ExampleHost.tick();
        }
    }

    ItemStack hold(Supplier<Item> item) {
        // Tests change and read this stack afterwards, so it must be the very stack put in the
        // hand.
        ItemStack stack = new ItemStack(item.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    ItemStack give(Supplier<Item> item, int count) {
        // Tests set components on the returned stack and read its count later, counting on it
        // being the one now in the inventory.
        ItemStack stack = new ItemStack(item.get(), count);
        player.getInventory().add(stack);
        return stack;
    }

    void use() {
        player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND);
    }

    void pressReload() {
        // Raises the click count of each key mapping bound to R; the tick that follows is what
        // lets that click take effect.
        KeyMapping.click(InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_R));
        ExampleHost.tick();
    }

    List<BulletEntity> bullets() {
        // A box 1000 blocks wide about the origin; a bullet farther than 500 blocks out on any
        // axis is not counted.
        return level.getEntitiesOfClass(BulletEntity.class, new AABB(-500, -500, -500, 500, 500, 500));
    }

    static long sent(ServerPlayer to, Class<?> type) {
        // Counts every packet of that type sent to the player so far, so counts add up over one
        // test.
        return to.connection.sent.stream().filter(type::isInstance).count();
    }

    /** Another player this far along x, in the server level and, as its client copy, in the client level. */
    ServerPlayer otherPlayer(double x) {
        ServerPlayer other = new ServerPlayer(level);
        // At y 0 and z 0, the distance from the player at (0.5, 0, 0.5) is about x − 0.5, so 30
        // gives about 29.5.
        other.setPos(x, 0, 0);
        level.addFreshEntity(other);
        ExampleHost.clientLevel.addFreshEntity(new LocalPlayer(ExampleHost.clientLevel, other));
        return other;
    }

    static List<Level.Sound> sounds(Level level, Supplier<SoundEvent> sound) {
        return level.sounds.stream().filter(played -> played.sound() == sound.get()).toList();
    }

    static long heard2D(Supplier<SoundEvent> sound) {
        ResourceLocation location = sound.get().getLocation();
        return Minecraft.getInstance().getSoundManager().played.stream().filter(played -> played.getLocation().equals(location)).count();
    }
}
