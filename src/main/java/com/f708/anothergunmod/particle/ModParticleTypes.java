/*
 * Declares three particle types through a NeoForge DeferredRegister under the anothergunmod
 * namespace. The holders only resolve once PARTICLE_TYPES has been registered with the mod event
 * bus.
 */
package com.f708.anothergunmod.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModParticleTypes {

    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(BuiltInRegistries.PARTICLE_TYPE, "anothergunmod");

    /**
     * The false argument means these particles do not override the client's particle limiting.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> AIR_RING =
            PARTICLE_TYPES.register("air_ring",
                    () -> new SimpleParticleType(false));

    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> MUZZLE_SMOKE =
        PARTICLE_TYPES.register("muzzle_smoke", () -> new SimpleParticleType(false));

    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BULLET_TRAIL =
        PARTICLE_TYPES.register("bullet_trail", () -> new SimpleParticleType(false));
}
