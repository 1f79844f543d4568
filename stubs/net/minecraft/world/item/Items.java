// Stand-in for Minecraft's Items: the vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Each entry is a plain Item; in Minecraft, air, iron block, piston, repeater and lever are block
 * items.
 */
public class Items {
    public static final Item AIR = register("air");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item IRON_NUGGET = register("iron_nugget");
    public static final Item IRON_BLOCK = register("iron_block");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item COPPER_INGOT = register("copper_ingot");
    public static final Item GUNPOWDER = register("gunpowder");
    public static final Item PAPER = register("paper");
    public static final Item BOWL = register("bowl");
    public static final Item PISTON = register("piston");
    public static final Item REPEATER = register("repeater");
    public static final Item LEVER = register("lever");

    private static Item register(String name) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), new Item(new Item.Properties()));
    }
}
