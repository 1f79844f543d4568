package com.f708.anothergunmod.client.animation;

/**
 * The biggest kick; shells go in with a small roll.
 */
public class ShotgunAnimation extends WeaponAnimator {
    public ShotgunAnimation(boolean firstPerson) {
        super(firstPerson, 25.0f, 0.25f, 15.0f);
    }
}
