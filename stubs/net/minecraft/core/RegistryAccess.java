// Stand-in for Minecraft's RegistryAccess: damage types read from data/<ns>/damage_type/<name>.json on the classpath.
package net.minecraft.core;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class RegistryAccess {
    private final Registry<DamageType> damageTypes = new Registry<>(Registries.DAMAGE_TYPE, RegistryAccess::loadDamageType);

    @SuppressWarnings("unchecked")
    public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        if (Registries.DAMAGE_TYPE.equals(key)) {
            return (Registry<E>) damageTypes;
        }
        throw new IllegalStateException("Missing registry: " + key.location());
    }

    private static DamageType loadDamageType(ResourceLocation id) {
        InputStream in = RegistryAccess.class.getResourceAsStream("/data/" + id.getNamespace() + "/damage_type/" + id.getPath() + ".json");
        if (in == null) {
            return null;
        }
        JsonObject json = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
        // Reads only message_id and exhaustion; other fields of a damage type file, such as
        // scaling, are ignored, where Minecraft's codec reads them.
        return new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat());
    }
}
