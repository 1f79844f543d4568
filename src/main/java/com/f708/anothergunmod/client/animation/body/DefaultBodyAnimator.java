package com.f708.anothergunmod.client.animation.body;

/**
 * For a gun with no animator of its own.
 */
public class DefaultBodyAnimator extends BodyAnimator {
    public DefaultBodyAnimator() {
        super(false, 0.2f, 0.4f);
    }
}
