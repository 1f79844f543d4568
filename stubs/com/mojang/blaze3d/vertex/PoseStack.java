// Stand-in for Minecraft's PoseStack: its pose, a joml matrix.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Pose pose = new Pose(new Matrix4f());

    public void translate(float x, float y, float z) {
        pose.pose().translate(x, y, z);
    }

    public void mulPose(Quaternionf rotation) {
        pose.pose().rotate(rotation);
    }

    /**
     * Single pose; Minecraft's PoseStack returns its stack's top.
     */
    public Pose last() {
        return pose;
    }

    public record Pose(Matrix4f pose) {
    }
}
