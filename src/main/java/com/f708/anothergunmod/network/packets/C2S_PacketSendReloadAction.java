/*
 * Carries no data: the unit codec writes nothing and always decodes the one shared empty record.
 * On the server, handle looks up the sender's held gun through GunUtils and calls that gun item's
 * reload with the player and the stack.
 */
package com.f708.anothergunmod.network.packets;

import com.f708.anothergunmod.item.custom.AbstractGunItem;
import com.f708.anothergunmod.utils.GunUtils;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The reload key, pressed with a gun in one hand: the server reloads that gun.
 */
public record C2S_PacketSendReloadAction() implements CustomPacketPayload {
    public static final Type<C2S_PacketSendReloadAction> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("anothergunmod", "reload_action"));
    public static final StreamCodec<ByteBuf, C2S_PacketSendReloadAction> STREAM_CODEC = StreamCodec.unit(new C2S_PacketSendReloadAction());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(C2S_PacketSendReloadAction packet, IPayloadContext context) {
        // Network handlers can run off the game thread, so the lookup and the reload are queued
        // onto it.
        context.enqueueWork(() -> {
            ItemStack gun = GunUtils.getHeldGun(context.player());
            // When the held stack isn't a gun item, the packet has no effect.
            if (gun.getItem() instanceof AbstractGunItem gunItem) {
                gunItem.reload(context.player(), gun);
            }
        });
    }
}
