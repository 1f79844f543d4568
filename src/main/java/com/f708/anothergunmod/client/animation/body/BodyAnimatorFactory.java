/*
 * Maps weapon-type names to one shared body animator each, built once in the static block.
 * getAnimator looks up type.name(). A null type or a name with no entry gets the shared
 * DEFAULT_ANIMATOR, and a message is printed to the console.
 */
package com.f708.anothergunmod.client.animation.body;

import com.f708.anothergunmod.core.WeaponAnimationManager;

import java.util.HashMap;
import java.util.Map;

public class BodyAnimatorFactory {
    private static final Map<String, BodyAnimator> ANIMATORS = new HashMap<>();
    private static final BodyAnimator DEFAULT_ANIMATOR = new DefaultBodyAnimator();

    static {
        ANIMATORS.put("REVOLVER", new RevolverBodyAnimator());
        ANIMATORS.put("RIFLE", new RifleBodyAnimator());
        ANIMATORS.put("SHOTGUN", new ShotgunBodyAnimator());
        ANIMATORS.put("AUTOGUN", new AutomaticGunsBodyAnimator());
        // AUTOGUN and MACHINEGUN use two distinct instances of the same class rather than one
        // shared object.
        ANIMATORS.put("MACHINEGUN", new AutomaticGunsBodyAnimator());
    }

    public static BodyAnimator getAnimator(WeaponAnimationManager.WeaponType type) {
        if (type == null) {
            System.err.println("WeaponType is null! Using default animator");
            return DEFAULT_ANIMATOR;
        }
        BodyAnimator animator = ANIMATORS.get(type.name());
        if (animator == null) {
            System.out.println("No animator found for weapon type: " + type.name() + ". Using default.");
            return DEFAULT_ANIMATOR;
        }
        return animator;
    }
}
