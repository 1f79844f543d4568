// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    /**
     * Text is looked up when made, whereas Minecraft's translatable component looks it up each
     * time it is read.
     */
    static MutableComponent translatable(String key) {
        return new MutableComponent(Language.getInstance().getOrDefault(key));
    }

    static MutableComponent empty() {
        return literal("");
    }
}
