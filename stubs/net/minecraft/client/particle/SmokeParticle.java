// Stand-in for Minecraft's SmokeParticle and its provider.
package net.minecraft.client.particle;

import net.minecraft.core.particles.SimpleParticleType;

public class SmokeParticle {
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        public Provider(SpriteSet sprites) {
        }
    }
}
