/*
 * Checks that booting the mod registers each of its parts, by counting its entries per registry
 * and by looking up its config, network payloads, key mapping, item property, entity renderer,
 * particle providers and a standalone model. A data run is then checked to write recipes identical
 * to the committed ones.
 */
package com.f708.anothergunmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.f708.anothergunmod.core.ClientEventHandler;
import com.f708.anothergunmod.entity.ModEntities;
import com.f708.anothergunmod.example.ExampleHost;
import com.f708.anothergunmod.item.ModItems;
import com.f708.anothergunmod.network.packets.C2S_PacketSendReloadAction;
import com.f708.anothergunmod.network.packets.S2C_Recoil_Packet;
import com.f708.anothergunmod.network.packets.S2C_WeaponEventSync_Packet;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadTest extends GameTest {
    static long modEntries(Registry<?> registry) {
        // Only ids in the anothergunmod namespace count, so vanilla entries in the same registry
        // don't change the totals.
        return registry.keySet().stream().filter(id -> id.getNamespace().equals("anothergunmod")).count();
    }

    @Test
    void loadingRegistersEveryPart() {
        assertEquals(11, modEntries(BuiltInRegistries.ITEM));
        assertEquals(1, modEntries(BuiltInRegistries.ENTITY_TYPE));
        assertEquals(3, modEntries(BuiltInRegistries.PARTICLE_TYPE));
        assertEquals(15, modEntries(BuiltInRegistries.SOUND_EVENT));
        assertEquals(5, modEntries(BuiltInRegistries.DATA_COMPONENT_TYPE));
        assertSame(ModConfig.SPEC, ExampleHost.CONTAINER.configs.get(net.neoforged.fml.config.ModConfig.Type.COMMON));
        assertTrue(PayloadRegistrar.REGISTRATIONS.keySet().containsAll(List.of(S2C_Recoil_Packet.TYPE, S2C_WeaponEventSync_Packet.TYPE, C2S_PacketSendReloadAction.TYPE)));
        // Index 0 means the reload mapping was the first one added to the options' key mappings.
        assertSame(ClientEventHandler.RELOAD_MAPPING, Minecraft.getInstance().options.keyMappings[0]);
        assertNotNull(ItemProperties.getProperty(new ItemStack(ModItems.AUTOGUN.get()), ResourceLocation.fromNamespaceAndPath("anothergunmod", "magazine_attached")));
        assertTrue(ExampleHost.RENDERERS.renderers.containsKey(ModEntities.BULLET.get()));
        // Three providers, matching the three particle types counted above.
        assertEquals(3, ExampleHost.PARTICLE_PROVIDERS.providers.size());
        ModelManager models = Minecraft.getInstance().getModelManager();
        // The model manager gives its missing model for an id that was never loaded, so a
        // different object means the standalone model was registered.
        assertNotSame(models.getMissingModel(), models.getModel(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("anothergunmod", "item/machine_gun_with_magazine_gui"))));
    }

    @Test
    void dataRunWritesTheCommittedRecipes(@TempDir Path output) throws Exception {
        // Runs the host's entry point in data mode, writing the generated files under the
        // temporary directory.
        ExampleHost.main(new String[] {"data", output.toString()});
        // A relative path, resolved against the working directory, so the test expects to run from
        // the project root.
        Path committed = Path.of("src/generated/resources/data/anothergunmod/recipe");
        try (Stream<Path> recipes = Files.list(output.resolve("data/anothergunmod/recipe"))) {
            List<Path> written = recipes.toList();
            assertEquals(11, written.size());
            for (Path recipe : written) {
                // Compared as whole text: any change to a recipe generator fails here until the
                // committed file is regenerated to match.
                assertEquals(Files.readString(committed.resolve(recipe.getFileName())), Files.readString(recipe));
            }
        }
    }
}
