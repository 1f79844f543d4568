package com.f708.anothergunmod.client.animation.body;

/**
 * One hand on the revolver, which jumps on each shot.
 */
public class RevolverBodyAnimator extends BodyAnimator {
    public RevolverBodyAnimator() {
        super(false, 0.4f, 0.5f);
    }
}
