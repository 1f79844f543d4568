// Stand-in for Minecraft's ModelManager: one model for each registered location, else the missing model.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

public class ModelManager {
    private final BakedModel missingModel = new BakedModel() {};
    private final Map<ModelResourceLocation, BakedModel> models = new HashMap<>();

    public void register(ModelResourceLocation location) {
        models.putIfAbsent(location, new BakedModel() {});
    }

    public BakedModel getModel(ModelResourceLocation location) {
        return models.getOrDefault(location, missingModel);
    }

    public BakedModel getMissingModel() {
        return missingModel;
    }
}
