/*
 * Sets up the mod when given its event bus and container. The constructor only attaches deferred
 * registers, the config spec and two listeners, so nothing is created until the bus posts
 * RegisterEvent for each registry. The payload listener defines the network packets and the data
 * listener adds the recipe provider. The nested client class listens on the same bus for
 * client-only set-up, which reads registered holders and so needs registration to have run first.
 */
package com.f708.anothergunmod;

import com.f708.anothergunmod.component.ModDataComponents;
import com.f708.anothergunmod.core.ClientEventHandler;
import com.f708.anothergunmod.datagen.ModRecipeProvider;
import com.f708.anothergunmod.entity.ModEntities;
import com.f708.anothergunmod.item.ModItems;
import com.f708.anothergunmod.network.packets.C2S_PacketSendReloadAction;
import com.f708.anothergunmod.network.packets.S2C_Recoil_Packet;
import com.f708.anothergunmod.network.packets.S2C_WeaponEventSync_Packet;
import com.f708.anothergunmod.particle.ModParticleTypes;
import com.f708.anothergunmod.sounds.ModSounds;
import com.f708.anothergunmod.utils.ModItemProperties;

import java.util.List;

import net.minecraft.client.particle.SmokeParticle;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * The annotation's value is the namespace of every registered id. ModDataComponents writes the
 * same string out literally, so the two must stay equal.
 */
@Mod(AnotherGunMod.MOD_ID)
public class AnotherGunMod {
    public static final String MOD_ID = "anothergunmod";

    public AnotherGunMod(IEventBus modEventBus, ModContainer modContainer) {
        ModItems.register(modEventBus);
        ModDataComponents.register(modEventBus);
        ModEntities.register(modEventBus);
        ModSounds.register(modEventBus);
        ModParticleTypes.PARTICLE_TYPES.register(modEventBus);

        // Referencing ModConfig.SPEC here runs ModConfig's static initialiser, which defines and
        // builds every setting.
        modContainer.registerConfig(net.neoforged.fml.config.ModConfig.Type.COMMON, ModConfig.SPEC);

        modEventBus.addListener(RegisterPayloadHandlersEvent.class, AnotherGunMod::registerPayloads);
        modEventBus.addListener(GatherDataEvent.class, AnotherGunMod::gatherData);
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Payloads registered through this registrar share protocol version "1", which both sides
        // must have equal to connect.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(S2C_Recoil_Packet.TYPE, S2C_Recoil_Packet.STREAM_CODEC, S2C_Recoil_Packet::handle);
        registrar.playToClient(S2C_WeaponEventSync_Packet.TYPE, S2C_WeaponEventSync_Packet.STREAM_CODEC, S2C_WeaponEventSync_Packet::handle);
        registrar.playToServer(C2S_PacketSendReloadAction.TYPE, C2S_PacketSendReloadAction.STREAM_CODEC, C2S_PacketSendReloadAction::handle);
    }

    private static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        // The recipe provider is added only when the run includes server data, since recipes are
        // server-side data.
        generator.addProvider(event.includeServer(), new ModRecipeProvider(generator.getPackOutput(), event.getLookupProvider()));
    }

    /**
     * value = Dist.CLIENT keeps these listeners off dedicated servers, and bus = MOD puts them on
     * the mod bus with the lifecycle events.
     */
    @EventBusSubscriber(modid = MOD_ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // enqueueWork runs item property set-up on the main thread, since FMLClientSetupEvent
            // listeners may run in parallel.
            event.enqueueWork(ModItemProperties::addCustomItemProperties);
        }

        @SubscribeEvent
        public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
            // The reload key appears in the game's options, and so can be pressed, only after it
            // is registered here.
            event.register(ClientEventHandler.RELOAD_MAPPING);
        }

        /**
         * ModEntities.BULLET.get() only resolves after the entity type registry has been filled,
         * so this event must come after registration.
         */
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Bullets show through their trail particles alone.
            event.registerEntityRenderer(ModEntities.BULLET.get(), NoopRenderer::new);
        }

        @SubscribeEvent
        public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
            // All three particle types draw with the vanilla smoke particle, each using the sprite
            // set of its own particle type.
            event.registerSpriteSet(ModParticleTypes.AIR_RING.get(), SmokeParticle.Provider::new);
            event.registerSpriteSet(ModParticleTypes.MUZZLE_SMOKE.get(), SmokeParticle.Provider::new);
            event.registerSpriteSet(ModParticleTypes.BULLET_TRAIL.get(), SmokeParticle.Provider::new);
        }

        /**
         * The flat models that ItemRendererMixin swaps in outside the hands.
         */
        @SubscribeEvent
        public static void registerAdditionalModels(ModelEvent.RegisterAdditional event) {
            // Each name becomes the standalone model anothergunmod:item/<name>, for example
            // item/rifle_gui. Standalone models are loaded and baked only when registered here.
            for (String name : List.of("rifle_gui", "shotgun_gui", "auto_gun_gui", "auto_gun_with_magazine_gui", "machine_gun_gui", "machine_gun_with_magazine_gui")) {
                event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath(MOD_ID, "item/" + name)));
            }
        }
    }
}
