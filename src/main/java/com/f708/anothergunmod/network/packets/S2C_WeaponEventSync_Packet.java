/*
 * Encodes the player's entity id and both enums as three ints, the enums by ordinal, and decodes
 * them by indexing values(). On the client the handler finds the entity by id in the local level
 * and posts a shoot or reload event for it on the main event bus.
 */
package com.f708.anothergunmod.network.packets;

import com.f708.anothergunmod.core.WeaponAnimationManager.AnimationType;
import com.f708.anothergunmod.core.WeaponAnimationManager.WeaponType;
import com.f708.anothergunmod.core.events.WeaponReloadEvent;
import com.f708.anothergunmod.core.events.WeaponShootEvent;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * A shot or reload by the player with this entity id, synced from the server (WeaponEventSynchronizer).
 */
public record S2C_WeaponEventSync_Packet(int playerId, WeaponType weaponType, AnimationType animationType) implements CustomPacketPayload {
    public static final Type<S2C_WeaponEventSync_Packet> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("anothergunmod", "weapon_event_sync"));
    /**
     * Ordinals tie the wire format to enum order, so both sides need the same constants in the
     * same order; an out-of-range ordinal makes the values() indexing throw during decoding.
     */
    public static final StreamCodec<ByteBuf, S2C_WeaponEventSync_Packet> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> buf.writeInt(packet.playerId).writeInt(packet.weaponType.ordinal()).writeInt(packet.animationType.ordinal()),
            buf -> new S2C_WeaponEventSync_Packet(buf.readInt(), WeaponType.values()[buf.readInt()], AnimationType.values()[buf.readInt()]));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Posts the same kind of event for that player's copy in the client level, where ClientEventHandler hears it.
     */
    public static void handle(S2C_WeaponEventSync_Packet packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // An id that isn't loaded in this client's level, or that belongs to an entity other
            // than a player, drops the packet silently.
            if (context.player().level().getEntity(packet.playerId) instanceof Player player) {
                // Every AnimationType other than SHOOT becomes a reload event.
                NeoForge.EVENT_BUS.post(packet.animationType == AnimationType.SHOOT
                        ? new WeaponShootEvent(player, packet.weaponType)
                        : new WeaponReloadEvent(player, packet.weaponType));
            }
        });
    }
}
