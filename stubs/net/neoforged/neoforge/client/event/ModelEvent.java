// Stand-in for NeoForge's ModelEvent: extra models go to the client's model manager.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.neoforged.bus.api.Event;

public abstract class ModelEvent extends Event {
    public static class RegisterAdditional extends ModelEvent {
        public void register(ModelResourceLocation model) {
            Minecraft.getInstance().getModelManager().register(model);
        }
    }
}
