package com.f708.anothergunmod.client.animation.body;

/**
 * Both hands on the rifle.
 */
public class RifleBodyAnimator extends BodyAnimator {
    public RifleBodyAnimator() {
        super(true, 0.3f, 0.6f);
    }
}
