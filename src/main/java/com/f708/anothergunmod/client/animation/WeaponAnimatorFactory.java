/*
 * Holds two tables of weapon animators, one for first-person and one for third-person view, both
 * filled once in the static block and keyed by the WeaponType constant's name. getAnimator picks
 * the table from the view flag and looks up type.name(), so each key maps to one shared instance
 * per view.
 */
package com.f708.anothergunmod.client.animation;

import com.f708.anothergunmod.core.WeaponAnimationManager;

import java.util.HashMap;
import java.util.Map;

public class WeaponAnimatorFactory {
    private static final Map<String, WeaponAnimator> FIRST_PERSON_ANIMATORS = new HashMap<>();
    private static final Map<String, WeaponAnimator> THIRD_PERSON_ANIMATORS = new HashMap<>();

    static {
        // 注册第一人称动画器
        FIRST_PERSON_ANIMATORS.put("REVOLVER", new RevolverAnimator(true));
        FIRST_PERSON_ANIMATORS.put("RIFLE", new RifleAnimator(true));
        FIRST_PERSON_ANIMATORS.put("SHOTGUN", new ShotgunAnimation(true));
        FIRST_PERSON_ANIMATORS.put("AUTOGUN", new AutomaticGunsAnimator(true));
        // AUTOGUN and MACHINEGUN get separate instances of the same animator class, so any state
        // one holds is not shared with the other.
        FIRST_PERSON_ANIMATORS.put("MACHINEGUN", new AutomaticGunsAnimator(true));

        // 注册第三人称动画器
        THIRD_PERSON_ANIMATORS.put("REVOLVER", new RevolverAnimator(false));
        THIRD_PERSON_ANIMATORS.put("RIFLE", new RifleAnimator(false));
        THIRD_PERSON_ANIMATORS.put("SHOTGUN", new ShotgunAnimation(false));
        THIRD_PERSON_ANIMATORS.put("AUTOGUN", new AutomaticGunsAnimator(false));
        THIRD_PERSON_ANIMATORS.put("MACHINEGUN", new AutomaticGunsAnimator(false));
    }

    public static WeaponAnimator getAnimator(
            WeaponAnimationManager.WeaponType type,
            boolean firstPerson
    ) {
        Map<String, WeaponAnimator> animators =
                firstPerson ? FIRST_PERSON_ANIMATORS : THIRD_PERSON_ANIMATORS;

        // Java evaluates the fallback argument before the lookup, so a new DefaultWeaponAnimator
        // is built on every call, even when the key is found. Unmatched types receive that fresh
        // default.
        return animators.getOrDefault(
                type.name(),
                new DefaultWeaponAnimator(firstPerson)
        );
    }
}
