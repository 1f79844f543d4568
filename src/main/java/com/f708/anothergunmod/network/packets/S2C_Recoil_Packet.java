/*
 * Writes and reads its three ints in the same order: divisor, recoil, then yawAngle. On the client
 * it turns the local player's view on the game thread; pitch is clamped and yaw is not.
 */
package com.f708.anothergunmod.network.packets;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Recoil for the shooter's client: its view turns up by recoil / divisor degrees, and sideways by a random amount
 * within yawAngle degrees either way.
 */
public record S2C_Recoil_Packet(int divisor, int recoil, int yawAngle) implements CustomPacketPayload {
    public static final Type<S2C_Recoil_Packet> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("anothergunmod", "recoil"));
    public static final StreamCodec<ByteBuf, S2C_Recoil_Packet> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> buf.writeInt(packet.divisor).writeInt(packet.recoil).writeInt(packet.yawAngle),
            buf -> new S2C_Recoil_Packet(buf.readInt(), buf.readInt(), buf.readInt()));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(S2C_Recoil_Packet packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            // Negative pitch looks up, so subtracting raises the view, which is kept within -90 to
            // 90. Example: divisor 2 and recoil 20 from pitch 0 give 0 - 20 / 2 = -10. The float
            // cast makes the division fractional, so recoil 5 with divisor 2 gives 2.5. A divisor
            // of 0 with positive recoil gives an infinite value that the clamp pins at -90.
            player.setXRot(Mth.clamp(player.getXRot() - (float) packet.recoil / packet.divisor, -90.0f, 90.0f));
            // nextFloat lies in [0, 1), so the factor lies in [-1, 1) and yaw moves by at most
            // yawAngle degrees; yaw isn't wrapped or clamped afterwards.
            player.setYRot(player.getYRot() + (player.getRandom().nextFloat() * 2.0f - 1.0f) * packet.yawAngle);
        });
    }
}
