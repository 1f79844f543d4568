// Stand-in for Minecraft's Minecraft: the client's level, local player, options, sound and model managers.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel level;
    public LocalPlayer player;
    public final Options options = new Options();
    private final SoundManager soundManager = new SoundManager();
    private final ModelManager modelManager = new ModelManager();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    // One thread runs both the client and the server here.
    public boolean isSameThread() {
        return true;
    }

    public void execute(Runnable task) {
        task.run();
    }
}
