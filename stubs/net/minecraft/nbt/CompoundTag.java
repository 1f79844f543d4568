// Stand-in for Minecraft's CompoundTag: named numbers, 0 when absent.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Number> values = new HashMap<>();

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public int getInt(String key) {
        return values.getOrDefault(key, 0).intValue();
    }

    public float getFloat(String key) {
        return values.getOrDefault(key, 0).floatValue();
    }
}
