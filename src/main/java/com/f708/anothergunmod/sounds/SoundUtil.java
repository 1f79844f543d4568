package com.f708.anothergunmod.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

/**
 * Client-side sound helpers.
 */
public class SoundUtil {
    private static final RandomSource RANDOM = RandomSource.create();

    /**
     * A 2D sound on this client, the same wherever the player looks.
     */
    public static void playFirstPerson(SoundEvent sound, float volume, float pitch) {
        Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(sound, pitch, volume));
    }

    public static float randPitch(float min, float max) {
        return min + RANDOM.nextFloat() * (max - min);
    }

    /**
     * Takes squared distances: 1 up to the start distance, 0 from the end distance, linear in the distance between.
     */
    public static float fadeByDistanceSqr(double distanceSq, double startSq, double endSq) {
        if (distanceSq <= startSq) return 1.0f;
        if (distanceSq >= endSq) return 0.0f;
        double start = Math.sqrt(startSq);
        return (float) (1.0 - (Math.sqrt(distanceSq) - start) / (Math.sqrt(endSq) - start));
    }

    /**
     * A positional sound at that player in the client level.
     */
    public static void playAtPlayer3D(Minecraft mc, Player player, SoundEvent sound, float volume, float pitch) {
        mc.level.playLocalSound(player.getX(), player.getY(), player.getZ(), sound, SoundSource.PLAYERS, volume, pitch, false);
    }
}
