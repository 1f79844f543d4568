// Stand-in for Minecraft's ItemModelShaper.
package net.minecraft.client.renderer;

public class ItemModelShaper {
}
