// Stand-in for Minecraft's ServerLevel: its players, particles sent to them, and a tick of time and entities.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    public List<ServerPlayer> players() {
        return entities.values().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                         double xDist, double yDist, double zDist, double speed) {
        // Records one particle and ignores count and speed; Minecraft sends it to nearby players
        // and returns how many got it.
        particles.add(new Particle(type, x, y, z, xDist, yDist, zDist));
        return 1;
    }

    public void tick() {
        setGameTime(getGameTime() + 1);
        for (Entity entity : List.copyOf(entities.values())) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
        entities.values().removeIf(Entity::isRemoved);
    }
}
