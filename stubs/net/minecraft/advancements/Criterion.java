// Stand-in for Minecraft's Criterion: what unlocks a recipe.
package net.minecraft.advancements;

public record Criterion<T>(T triggerInstance) {
}
