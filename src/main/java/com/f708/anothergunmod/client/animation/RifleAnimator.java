package com.f708.anothergunmod.client.animation;

/**
 * A heavy kick into the shoulder and a short roll to work the bolt.
 */
public class RifleAnimator extends WeaponAnimator {
    public RifleAnimator(boolean firstPerson) {
        super(firstPerson, 12.0f, 0.2f, 20.0f);
    }
}
