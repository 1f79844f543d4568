/*
 * Defines the resource key for the bullet damage type, namespace anothergunmod and path bullet, in
 * the damage-type registry, for looking that type up.
 */
package com.f708.anothergunmod.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class ModDamageTypes {

    public static final ResourceKey<DamageType> BULLET_DAMAGE = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath("anothergunmod", "bullet")
    );

}
