package com.f708.anothergunmod.client.animation;

/**
 * A small kick that each quick shot repeats; the magazine swap rolls the gun.
 */
public class AutomaticGunsAnimator extends WeaponAnimator {
    public AutomaticGunsAnimator(boolean firstPerson) {
        super(firstPerson, 5.0f, 0.05f, 30.0f);
    }
}
