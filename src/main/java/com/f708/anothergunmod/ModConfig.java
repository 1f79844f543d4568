/*
 * Defines the mod's COMMON settings on one builder and builds them into SPEC, which AnotherGunMod
 * registers. Static fields initialise in declaration order, so BUILDER must come first. Every
 * define must sit above SPEC, because a setting defined after build() is not part of the spec.
 */
package com.f708.anothergunmod;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * COMMON settings. Each gun's base damage, recoil, fire rate and reload time are multiplied by its value here.
 */
public class ModConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Every multiplier defaults to 1.0, which leaves the base value unchanged, and is kept within
     * 0 to 10; for example, 1.5 turns a base damage of 10 into 15.
     */
    public static final ModConfigSpec.DoubleValue REVOLVER_DAMAGE_MULTIPLIER = multiplier("revolverDamageMultiplier");
    public static final ModConfigSpec.DoubleValue REVOLVER_RECOIL_MULTIPLIER = multiplier("revolverRecoilMultiplier");
    public static final ModConfigSpec.DoubleValue REVOLVER_FIRE_RATE_MULTIPLIER = multiplier("revolverFireRateMultiplier");
    public static final ModConfigSpec.DoubleValue REVOLVER_RELOAD_TIME_MULTIPLIER = multiplier("revolverReloadTimeMultiplier");

    public static final ModConfigSpec.DoubleValue RIFLE_DAMAGE_MULTIPLIER = multiplier("rifleDamageMultiplier");
    public static final ModConfigSpec.DoubleValue RIFLE_RECOIL_MULTIPLIER = multiplier("rifleRecoilMultiplier");
    public static final ModConfigSpec.DoubleValue RIFLE_FIRE_RATE_MULTIPLIER = multiplier("rifleFireRateMultiplier");
    public static final ModConfigSpec.DoubleValue RIFLE_RELOAD_TIME_MULTIPLIER = multiplier("rifleReloadTimeMultiplier");

    public static final ModConfigSpec.DoubleValue SHOTGUN_DAMAGE_MULTIPLIER = multiplier("shotgunDamageMultiplier");
    public static final ModConfigSpec.DoubleValue SHOTGUN_RECOIL_MULTIPLIER = multiplier("shotgunRecoilMultiplier");
    public static final ModConfigSpec.DoubleValue SHOTGUN_FIRE_RATE_MULTIPLIER = multiplier("shotgunFireRateMultiplier");
    public static final ModConfigSpec.DoubleValue SHOTGUN_RELOAD_TIME_MULTIPLIER = multiplier("shotgunReloadTimeMultiplier");

    public static final ModConfigSpec.DoubleValue AUTOGUN_DAMAGE_MULTIPLIER = multiplier("autoGunDamageMultiplier");
    public static final ModConfigSpec.DoubleValue AUTOGUN_RECOIL_MULTIPLIER = multiplier("autoGunRecoilMultiplier");
    public static final ModConfigSpec.DoubleValue AUTOGUN_FIRE_RATE_MULTIPLIER = multiplier("autoGunFireRateMultiplier");
    public static final ModConfigSpec.DoubleValue AUTOGUN_RELOAD_TIME_MULTIPLIER = multiplier("autoGunReloadTimeMultiplier");

    public static final ModConfigSpec.DoubleValue MACHINEGUN_DAMAGE_MULTIPLIER = multiplier("machineGunDamageMultiplier");
    public static final ModConfigSpec.DoubleValue MACHINEGUN_RECOIL_MULTIPLIER = multiplier("machineGunRecoilMultiplier");
    public static final ModConfigSpec.DoubleValue MACHINEGUN_FIRE_RATE_MULTIPLIER = multiplier("machineGunFireRateMultiplier");
    public static final ModConfigSpec.DoubleValue MACHINEGUN_RELOAD_TIME_MULTIPLIER = multiplier("machineGunReloadTimeMultiplier");

    /**
     * Defaults to 8 pellets and is limited to 1 to 64, so a shell fires at least one pellet.
     */
    public static final ModConfigSpec.IntValue SHOTGUN_PELLET_COUNT = BUILDER
            .comment("Pellets fired by one shotgun shell")
            .defineInRange("shotgunPelletCount", 8, 1, 64);

    /**
     * With the default of 100, a shot 150 blocks away is heard as a distant shot, and by 200
     * blocks it has faded out.
     */
    public static final ModConfigSpec.IntValue DISTANT_SOUND_RANGE = BUILDER
            .comment("Blocks from which another player's shot is heard as a distant shot; it fades out at twice this")
            .defineInRange("distantSoundRange", 100, 0, 1000);

    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * No comment is attached, so these keys appear in the config file without a description.
     */
    private static ModConfigSpec.DoubleValue multiplier(String name) {
        return BUILDER.defineInRange(name, 1.0, 0.0, 10.0);
    }
}
