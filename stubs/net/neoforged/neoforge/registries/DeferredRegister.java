// Stand-in for NeoForge's DeferredRegister: listens on the mod bus for its registry's RegisterEvent, then registers
// its entries and binds their holders.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

/**
 * Entries added after the matching RegisterEvent has run stay unregistered in this stub, whereas
 * NeoForge throws on such late additions.
 */
public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final List<Runnable> entries = new ArrayList<>();

    protected DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        return register(new DeferredHolder<>(key(name)), supplier);
    }

    /**
     * Duplicate names are not rejected here, unlike NeoForge, which throws.
     */
    protected <I extends T, H extends DeferredHolder<T, I>> H register(H holder, Supplier<? extends I> supplier) {
        entries.add(() -> holder.bind(Registry.register(registry, holder.getId(), supplier.get())));
        return holder;
    }

    protected ResourceKey<T> key(String name) {
        return ResourceKey.create(registry.key(), ResourceLocation.fromNamespaceAndPath(namespace, name));
    }

    /**
     * This stub can attach to several buses; NeoForge throws on a second.
     */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistry() == registry) {
                entries.forEach(Runnable::run);
            }
        });
    }

    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) {
            super(BuiltInRegistries.ITEM, namespace);
        }

        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> func, Item.Properties props) {
            return register(new DeferredItem<>(key(name)), () -> func.apply(props));
        }
    }
}
