// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public class Mth {
    public static final float PI = (float) Math.PI;
    public static final float HALF_PI = PI / 2.0f;
    public static final float DEG_TO_RAD = PI / 180.0f;

    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float clamp(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    public static int ceil(double value) {
        return (int) Math.ceil(value);
    }

    public static int floor(double value) {
        return (int) Math.floor(value);
    }

    public static double lerp(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    /**
     * Uses exact Math.sin and Math.cos, unlike Minecraft's table lookup, so results can differ
     * slightly.
     */
    public static float sin(float value) {
        return (float) Math.sin(value);
    }

    public static float cos(float value) {
        return (float) Math.cos(value);
    }
}
