// Stand-in for Minecraft's RegistryFriendlyByteBuf: only the type, as codec signatures name it.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public abstract class RegistryFriendlyByteBuf extends ByteBuf {
}
