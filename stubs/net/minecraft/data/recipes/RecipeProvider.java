// Stand-in for Minecraft's RecipeProvider: writes each saved recipe to data/<ns>/recipe/<name>.json; a second
// recipe with the same id stops the run.
package net.minecraft.data.recipes;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider implements DataProvider {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.output = output;
        this.registries = registries;
    }

    protected abstract void buildRecipes(RecipeOutput recipeOutput);

    protected static Criterion<ItemLike> has(ItemLike item) {
        return new Criterion<>(item);
    }

    @Override
    public void run() throws IOException {
        registries.join();
        Map<ResourceLocation, JsonObject> recipes = new LinkedHashMap<>();
        buildRecipes((id, recipe) -> {
            if (recipes.putIfAbsent(id, recipe) != null) {
                throw new IllegalStateException("Duplicate recipe " + id);
            }
        });
        // Only recipe files are written; Minecraft's provider also writes an unlocking advancement
        // for each recipe from its criteria.
        for (Map.Entry<ResourceLocation, JsonObject> recipe : recipes.entrySet()) {
            ResourceLocation id = recipe.getKey();
            Path path = output.getOutputFolder().resolve("data/" + id.getNamespace() + "/recipe/" + id.getPath() + ".json");
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(recipe.getValue()) + "\n");
        }
    }
}
