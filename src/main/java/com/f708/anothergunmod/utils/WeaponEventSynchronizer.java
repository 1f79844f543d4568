/*
 * Builds a sync packet from the event's player id, its weapon type, and SHOOT or RELOAD depending
 * on which method is called, then sends it from the player's position. No player is excluded, so
 * the event's own player, at distance 0, receives it too and its client re-posts the event like
 * everyone else's.
 */
package com.f708.anothergunmod.utils;

import com.f708.anothergunmod.core.WeaponAnimationManager.AnimationType;
import com.f708.anothergunmod.core.events.WeaponReloadEvent;
import com.f708.anothergunmod.core.events.WeaponShootEvent;
import com.f708.anothergunmod.network.packets.S2C_WeaponEventSync_Packet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Sends a shoot or reload event from the server to every player within range of the event's player; their clients
 * post it again.
 */
public class WeaponEventSynchronizer {
    public static void syncShootEvent(WeaponShootEvent event, double range) {
        send(event.getPlayer(), range, new S2C_WeaponEventSync_Packet(event.getPlayer().getId(), event.getWeaponType(), AnimationType.SHOOT));
    }

    public static void syncReloadEvent(WeaponReloadEvent event, double range) {
        send(event.getPlayer(), range, new S2C_WeaponEventSync_Packet(event.getPlayer().getId(), event.getWeaponType(), AnimationType.RELOAD));
    }

    private static void send(Player player, double range, S2C_WeaponEventSync_Packet packet) {
        // On a client level the call sends nothing.
        if (player.level() instanceof ServerLevel serverLevel) {
            PacketDistributor.sendToPlayersNear(serverLevel, null, player.getX(), player.getY(), player.getZ(), range, packet);
        }
    }
}
