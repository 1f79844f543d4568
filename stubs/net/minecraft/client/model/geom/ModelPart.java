// Stand-in for Minecraft's ModelPart: a part's rotation.
package net.minecraft.client.model.geom;

public class ModelPart {
    public float xRot;
    public float yRot;
    public float zRot;

    public void copyFrom(ModelPart part) {
        xRot = part.xRot;
        yRot = part.yRot;
        zRot = part.zRot;
    }
}
