// Stand-in for Minecraft's Registry: entries by id; a data-driven registry reads a missing entry from the classpath.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    private final Function<ResourceLocation, T> loader;

    public Registry(ResourceKey<? extends Registry<T>> key, Function<ResourceLocation, T> loader) {
        this.key = key;
        this.loader = loader;
    }

    public static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) {
        if (registry.entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /**
     * Unlike Minecraft's registry, a missing id goes to the loader, whose non-null result is
     * stored; a null result is not stored and is returned.
     */
    public T get(ResourceLocation id) {
        return entries.computeIfAbsent(id, loader);
    }

    public ResourceLocation getKey(T value) {
        return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Set<ResourceLocation> keySet() {
        return entries.keySet();
    }

    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
        T value = get(key.location());
        if (value == null) {
            throw new IllegalStateException("Missing key in " + this.key.location() + ": " + key.location());
        }
        return new Holder.Reference<>(key, value);
    }
}
