package com.f708.anothergunmod.client.animation;

/**
 * For a gun with no animator of its own.
 */
public class DefaultWeaponAnimator extends WeaponAnimator {
    public DefaultWeaponAnimator(boolean firstPerson) {
        super(firstPerson, 10.0f, 0.1f, 20.0f);
    }
}
