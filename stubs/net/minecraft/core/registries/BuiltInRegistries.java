// Stand-in for Minecraft's BuiltInRegistries: the registries the mod fills.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final Registry<SoundEvent> SOUND_EVENT = create("sound_event");
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = create("data_component_type");
    /**
     * A missing item id gives null here; Minecraft's item registry is defaulted and gives air.
     */
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM, id -> null);
    public static final Registry<EntityType<?>> ENTITY_TYPE = create("entity_type");
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = create("particle_type");

    private static <T> Registry<T> create(String name) {
        return new Registry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace(name)), id -> null);
    }
}
