// Stand-in for Minecraft's ServerGamePacketListenerImpl: records what is sent to its player, vanilla packets and
// NeoForge payloads.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class ServerGamePacketListenerImpl {
    public final List<Object> sent = new ArrayList<>();

    public void send(Packet<?> packet) {
        sent.add(packet);
    }

    public void send(CustomPacketPayload payload) {
        sent.add(payload);
    }
}
