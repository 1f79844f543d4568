/*
 * Declares the mod's data component types on one deferred register, which register(eventBus)
 * attaches to the bus. Each type is built only when the bus posts RegisterEvent for
 * DATA_COMPONENT_TYPE, so a holder's get() fails before that. Each type is saved with its codec
 * and sent to clients with its stream codec.
 */
package com.f708.anothergunmod.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Per-stack state of guns and magazines, saved with the stack and synced to clients.
 */
public class ModDataComponents {
    /**
     * The namespace is written out literally and must equal AnotherGunMod.MOD_ID.
     */
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES =
            DeferredRegister.create(BuiltInRegistries.DATA_COMPONENT_TYPE, "anothergunmod");

    // Rounds loaded: small bullets (revolver, magazine, magazine guns), big bullets (rifle), shells (shotgun).
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> BULLETS = register("bullets", Codec.INT, ByteBufCodecs.VAR_INT);
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> BIG_BULLETS = register("big_bullets", Codec.INT, ByteBufCodecs.VAR_INT);
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> SHELLS = register("shells", Codec.INT, ByteBufCodecs.VAR_INT);
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> MAGAZINEATTACHED = register("magazine_attached", Codec.BOOL, ByteBufCodecs.BOOL);
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> RELOADING = register("reloading", Codec.BOOL, ByteBufCodecs.BOOL);

    /**
     * persistent keeps the value when the stack is saved, and networkSynchronized sends it to
     * clients. An Integer count goes as a VAR_INT, which takes one byte for values below 128.
     */
    private static <T> DeferredHolder<DataComponentType<?>, DataComponentType<T>> register(String name, Codec<T> codec, StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
        return DATA_COMPONENT_TYPES.register(name, () -> DataComponentType.<T>builder().persistent(codec).networkSynchronized(streamCodec).build());
    }

    public static void register(IEventBus eventBus) {
        DATA_COMPONENT_TYPES.register(eventBus);
    }
}
