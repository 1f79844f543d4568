// Stand-in for Minecraft's ShapedRecipeBuilder: builds the vanilla shaped-recipe JSON, named after its result.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder {
    private final RecipeCategory category;
    private final ResourceLocation result;
    private final int count;
    private final JsonArray rows = new JsonArray();
    private final Map<Character, JsonObject> key = new LinkedHashMap<>();

    private ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = BuiltInRegistries.ITEM.getKey(result.asItem());
        this.count = count;
    }

    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) {
        return shaped(category, result, 1);
    }

    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result, int count) {
        return new ShapedRecipeBuilder(category, result, count);
    }

    public ShapedRecipeBuilder define(Character symbol, ItemLike item) {
        return define(symbol, "item", BuiltInRegistries.ITEM.getKey(item.asItem()));
    }

    public ShapedRecipeBuilder define(Character symbol, TagKey<Item> tag) {
        return define(symbol, "tag", tag.location());
    }

    /**
     * A symbol defined twice keeps its last ingredient here; Minecraft's builder throws for a
     * repeated symbol.
     */
    private ShapedRecipeBuilder define(Character symbol, String kind, ResourceLocation id) {
        JsonObject ingredient = new JsonObject();
        ingredient.addProperty(kind, id.toString());
        key.put(symbol, ingredient);
        return this;
    }

    /**
     * Rows of any width are accepted; Minecraft throws when a row's width differs from the first.
     */
    public ShapedRecipeBuilder pattern(String row) {
        rows.add(row);
        return this;
    }

    public ShapedRecipeBuilder unlockedBy(String name, Criterion<?> criterion) {
        return this;
    }

    /**
     * Saves with no checks, where Minecraft first requires a criterion and every pattern symbol
     * defined and used.
     */
    public void save(RecipeOutput recipeOutput) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:crafting_shaped");
        json.addProperty("category", switch (category) {
            case TOOLS, COMBAT -> "equipment";
            case BUILDING_BLOCKS -> "building";
            case REDSTONE -> "redstone";
            default -> "misc";
        });
        JsonObject keys = new JsonObject();
        key.forEach((symbol, ingredient) -> keys.add(String.valueOf(symbol), ingredient));
        json.add("key", keys);
        json.add("pattern", rows);
        JsonObject resultJson = new JsonObject();
        resultJson.addProperty("count", count);
        resultJson.addProperty("id", result.toString());
        json.add("result", resultJson);
        recipeOutput.accept(result, json);
    }
}
