// Stand-in for Minecraft's Options: the registered key mappings.
package net.minecraft.client;

public class Options {
    public KeyMapping[] keyMappings = new KeyMapping[0];
}
