package com.f708.anothergunmod.particle.smoke;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class MuzzleSmokeEmitter {
    private static final int PARTICLES_PER_BURST = 6;

    /**
     * A small burst in the client level, fromEyes blocks ahead of the shooter's eyes, drifting along the look at
     * about baseSpeed.
     */
    public static void spawnBurst(Player shooter, ParticleOptions particle, double baseSpeed, double fromEyes) {
        Level level = Minecraft.getInstance().level;
        Vec3 look = shooter.getLookAngle();
        Vec3 origin = shooter.getEyePosition().add(look.scale(fromEyes));
        for (int i = 0; i < PARTICLES_PER_BURST; i++) {
            double speed = baseSpeed * (0.5 + level.random.nextDouble());
            level.addParticle(particle, origin.x, origin.y, origin.z, look.x * speed, look.y * speed, look.z * speed);
        }
    }
}
