/*
 * Registers the bullet entity type under the anothergunmod namespace through a deferred register;
 * register must attach that register to the mod event bus for the entry to be created.
 */
package com.f708.anothergunmod.entity;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "anothergunmod");

    /**
     * The hitbox is 0.3 blocks wide and tall, and each instance the type creates goes through the
     * BulletEntity constructor that takes only the type and level.
     */
    public static final Supplier<EntityType<BulletEntity>> BULLET = ENTITY_TYPES.register("bullet",
            () -> EntityType.Builder.<BulletEntity>of(BulletEntity::new, MobCategory.MISC).sized(0.3f, 0.3f).build("bullet"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
