package com.f708.anothergunmod.client.animation.body;

/**
 * Both hands on the auto gun or machine gun: a small kick per shot, a deep drop for the magazine.
 */
public class AutomaticGunsBodyAnimator extends BodyAnimator {
    public AutomaticGunsBodyAnimator() {
        super(true, 0.1f, 0.7f);
    }
}
