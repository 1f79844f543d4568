package com.f708.anothergunmod.client.animation.body;

/**
 * Both hands on the shotgun, with the hardest kick.
 */
public class ShotgunBodyAnimator extends BodyAnimator {
    public ShotgunBodyAnimator() {
        super(true, 0.5f, 0.4f);
    }
}
