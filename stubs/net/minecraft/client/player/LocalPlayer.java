// Stand-in for Minecraft's LocalPlayer: the client's copy of its server player, with the same id and UUID; inventory
// and cooldowns, which the game keeps in sync, are shared.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.getInventory(), serverPlayer.getCooldowns());
        this.serverPlayer = serverPlayer;
        setId(serverPlayer.getId());
        setUUID(serverPlayer.getUUID());
        setPos(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
    }

    @Override
    public boolean isCreative() {
        return serverPlayer.isCreative();
    }
}
