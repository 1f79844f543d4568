package com.f708.anothergunmod.core;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

/**
 * The shoot or reload animation each player runs. Keyed by UUID, which a player's server and client copies share,
 * and timed by the client level's game time.
 */
public class WeaponAnimationManager {
    private static final Map<UUID, WeaponAnimationData> ANIMATIONS = new ConcurrentHashMap<>();

    public enum WeaponType {
        REVOLVER,
        RIFLE,
        SHOTGUN,
        AUTOGUN,
        MACHINEGUN
    }

    public enum AnimationType {
        SHOOT,
        RELOAD
    }

    public static class WeaponAnimationData {
        public final WeaponType weaponType;
        public final AnimationType animationType;
        private final long startTime;
        private final int durationTicks;

        private WeaponAnimationData(WeaponType weaponType, AnimationType animationType, long startTime, int durationTicks) {
            this.weaponType = weaponType;
            this.animationType = animationType;
            this.startTime = startTime;
            this.durationTicks = durationTicks;
        }

        /**
         * 0 when it starts, 1 once its duration has passed.
         */
        public float getProgress() {
            return Math.min(1.0f, (float) (gameTime() - startTime) / durationTicks);
        }
    }

    public static void startAnimation(Player player, WeaponType weaponType, AnimationType animationType, int durationTicks) {
        // A duration scaled down to 0 ticks still runs for one.
        ANIMATIONS.put(player.getUUID(), new WeaponAnimationData(weaponType, animationType, gameTime(), Math.max(1, durationTicks)));
    }

    /**
     * The running animation, or null when none runs or it has ended.
     */
    public static WeaponAnimationData getAnimation(Player player) {
        WeaponAnimationData data = ANIMATIONS.get(player.getUUID());
        if (data != null && data.getProgress() >= 1.0f) {
            ANIMATIONS.remove(player.getUUID());
            return null;
        }
        return data;
    }

    private static long gameTime() {
        return Minecraft.getInstance().level.getGameTime();
    }
}
