package com.f708.anothergunmod.client.animation;

/**
 * A sharp one-handed kick; the cylinder swings out with a wide roll.
 */
public class RevolverAnimator extends WeaponAnimator {
    public RevolverAnimator(boolean firstPerson) {
        super(firstPerson, 20.0f, 0.1f, 40.0f);
    }
}
