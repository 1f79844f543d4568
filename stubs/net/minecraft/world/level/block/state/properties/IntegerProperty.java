// Stand-in for Minecraft's IntegerProperty.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty {
    private final String name;

    private IntegerProperty(String name) {
        this.name = name;
    }

    /**
     * Ignores the min and max bounds.
     */
    public static IntegerProperty create(String name, int min, int max) {
        return new IntegerProperty(name);
    }
}
