/*
 * Registers each of the mod's sound events through one deferred register in the anothergunmod
 * namespace, with each id equal to its registry name. The static fields run registerSoundEvent as
 * the class loads, in declaration order. That queues every entry before register attaches the
 * register to the mod event bus. The suppliers resolve only after registration has run.
 */
package com.f708.anothergunmod.sounds;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "anothergunmod");

    /**
     * Each name must match an entry in the mod's sounds.json for the client to find audio for it.
     */
    public static final Supplier<SoundEvent> REVOLVER_SHOOT = registerSoundEvent("revolver_shoot");
    public static final Supplier<SoundEvent> REVOLVER_SPIN = registerSoundEvent("revolver_spin");
    public static final Supplier<SoundEvent> RIFLE_SHOT = registerSoundEvent("rifle_shot");
    public static final Supplier<SoundEvent> RIFLE_AFTERSHOT = registerSoundEvent("rifle_aftershot");
    public static final Supplier<SoundEvent> RIFLE_INSERT = registerSoundEvent("rifle_insert");
    public static final Supplier<SoundEvent> SHOTGUN_SHOT = registerSoundEvent("shotgun_shot");
    public static final Supplier<SoundEvent> SHOTGUN_RELOAD = registerSoundEvent("shotgun_reload");
    public static final Supplier<SoundEvent> SHOTGUN_INSERT = registerSoundEvent("shotgun_insert");
    public static final Supplier<SoundEvent> AUTOGUN_SHOT = registerSoundEvent("autogun_shot");
    public static final Supplier<SoundEvent> MACHINEGUN_SHOT = registerSoundEvent("machinegun_shot");
    public static final Supplier<SoundEvent> MAGAZINE_RELOAD = registerSoundEvent("magazine_reload");
    public static final Supplier<SoundEvent> MAGAZINE_INSERT = registerSoundEvent("magazine_insert");
    /**
     * Registered as bullet_hit, so this field's name and its id differ.
     */
    public static final Supplier<SoundEvent> BULLET_HIT_SOUND = registerSoundEvent("bullet_hit");
    public static final Supplier<SoundEvent> BULLET_FLY = registerSoundEvent("bullet_fly");
    public static final Supplier<SoundEvent> FAR_GUN_SHOT = registerSoundEvent("far_gun_shot");

    /**
     * The id is made once per name and captured by the lambda, which the deferred register calls
     * at registration time. A variable-range event's hearing distance grows with the volume it is
     * played at.
     */
    private static Supplier<SoundEvent> registerSoundEvent(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("anothergunmod", name);
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(id));
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
