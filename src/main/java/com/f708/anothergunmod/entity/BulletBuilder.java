/*
 * Keeps a bullet's settings in fields with defaults and lets a caller override any of them through
 * setters. Each setter returns the same builder, so calls chain. spawn passes every setting to the
 * BulletEntity constructor and adds the new entity to the level. Damage has no default of its own,
 * so it is 0 unless damage is called.
 */
package com.f708.anothergunmod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Collects a bullet's speed, lifetime, spread and damage, then spawns it in front of the shooter.
 */
public class BulletBuilder {
    private final EntityType<BulletEntity> type;
    private final Level level;
    private final LivingEntity shooter;
    /**
     * These defaults apply whenever the matching setter isn't called; BulletTest spawns with speed
     * 0.1 and lifetime 200 instead.
     */
    private float speed = 3.0f;
    private int lifetime = 100;
    private Vec3 spread = Vec3.ZERO;
    private float damage;

    public BulletBuilder(EntityType<BulletEntity> type, Level level, LivingEntity shooter) {
        this.type = type;
        this.level = level;
        this.shooter = shooter;
    }

    public BulletBuilder speed(float speed) {
        this.speed = speed;
        return this;
    }

    public BulletBuilder lifetime(int lifetime) {
        this.lifetime = lifetime;
        return this;
    }

    public BulletBuilder spread(double x, double y, double z) {
        this.spread = new Vec3(x, y, z);
        return this;
    }

    public BulletBuilder damage(float damage) {
        this.damage = damage;
        return this;
    }

    /**
     * Can be called more than once: each call builds and adds another bullet from the current
     * settings.
     */
    public BulletEntity spawn() {
        BulletEntity bullet = new BulletEntity(type, level, shooter, speed, lifetime, spread, damage);
        level.addFreshEntity(bullet);
        return bullet;
    }
}
