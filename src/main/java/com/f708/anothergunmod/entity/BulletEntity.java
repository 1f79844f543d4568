package com.f708.anothergunmod.entity;

import com.f708.anothergunmod.core.ModDamageTypes;
import com.f708.anothergunmod.particle.ModParticleTypes;
import com.f708.anothergunmod.sounds.ModSounds;
import com.f708.anothergunmod.utils.ModTags;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.Tags;

/**
 * Bullet projectile entity.
 * <p>
 * Represents a fast-moving bullet that flies in a straight line and deals damage on hit.
 * Behavior differs from normal arrows:
 * <ul>
 *   <li>Hardcoded damage type</li>
 *   <li>High initial velocity</li>
 *   <li>Can be configured with spread for shotgun pellets</li>
 *   <li>Special particle effect for bullet trails</li>
 *   <li>Destroys breakable blocks on contact</li>
 *   <li>Cannot be picked up</li>
 * </ul>
 *
 * @see AbstractArrow
 */
public class BulletEntity extends AbstractArrow {

    /**
     * Counted in ticks. With 100, tick() discards the bullet on its 100th call, after 99 moves.
     */
    private int maxLifetime = 100; // Failsafe timer in case bullets fly infinitely (100 ticks = 5 seconds).
    private int currentLifetime = 0;
    private float bulletSpeed = 3.0f;
    private Vec3 spread = Vec3.ZERO; // Spread applied to the initial direction.
    private ParticleOptions particleType = ModParticleTypes.AIR_RING.get(); // Particle spawned every few ticks along the flight path.
    private ParticleOptions particleTrailType = ModParticleTypes.BULLET_TRAIL.get();
    private SoundEvent hitBlockSound = ModSounds.BULLET_HIT_SOUND.get();
    private SoundEvent flybySound = ModSounds.BULLET_FLY.get();
    private Set<UUID> playersHeardFlyby = new HashSet<>();
    private Vec3 lastTrailPos; // 上一次 tick 的位置，用于补间

    /**
     * Constructor used by the entity type factory.
     * <p>
     * Pickup type is set to DISALLOWED because bullets should not be collected.
     *
     * @param entityType Entity type from entity type registry
     * @param level Level
     */
    public BulletEntity(EntityType<? extends BulletEntity> entityType, Level level) {
        super(entityType, level);
        this.pickup = Pickup.DISALLOWED;  // Bullets cannot be picked up
    }

    /**
     * Spawning constructor. baseSpeed is in blocks per tick. lifetime is in ticks, and a value of
     * 1 or less removes the bullet on its first tick. Vec3.ZERO spread fires exactly along the
     * look vector.
     */
    public BulletEntity(EntityType<? extends BulletEntity> entityType, Level level, LivingEntity shooter, float baseSpeed, int lifetime, Vec3 spread, float damage) {
        super(entityType, level);

        this.setSilent(true);
        this.setOwner(shooter);
        this.setBaseDamage(damage);
        this.pickup = Pickup.DISALLOWED;
        this.bulletSpeed = baseSpeed;
        this.maxLifetime = lifetime;
        this.spread = spread;

        // Initializes a new random number generator for calculating spread angles.
        Random bulletRandom = new Random();

        // Calculates the final velocity vector by adding random spread offsets,
        // normalizing the direction and scaling by bullet speed.
        Vec3 look = shooter.getLookAngle();
        // Spread is the standard deviation of a Gaussian offset added to each axis of the unit
        // look vector. A spread of 0.1 tilts the shot by roughly 0.1 rad, about 6 degrees.
        // Normalizing before scaling keeps the speed equal to bulletSpeed whatever the spread.
        Vec3 vel = look
                .add(bulletRandom.nextGaussian() * spread.x, bulletRandom.nextGaussian() * spread.y, bulletRandom.nextGaussian() * spread.z)
                .normalize()
                .scale(bulletSpeed);
        this.setDeltaMovement(vel);

        // Spawn slightly further in front of the eyes while sprinting
        Vec3 startPos = null;
        // Start position is 0.8 blocks along the look vector while sprinting and 0.6 otherwise.
        if (shooter.isSprinting()) {
            startPos = shooter.getEyePosition().add(look.scale(0.8));
        } else {
            startPos = shooter.getEyePosition().add(look.scale(0.6));
        }
        this.setPos(startPos.x, startPos.y, startPos.z);

        // Seeds the trail start with the spawn point. Entities built through the factory
        // constructor leave it null until their first tick.
        this.lastTrailPos = this.position();

        this.hitBlockSound = ModSounds.BULLET_HIT_SOUND.get();
        this.flybySound = ModSounds.BULLET_FLY.get();
    }

    /**
     * Defines the hitbox dimensions for bullets.
     *
     * @param pPose Entity pose (not used for bullets, but required by base class)
     * @return Fixed dimensions of 0.3x0.3 blocks regardless of pose
     */
    @Override
    public EntityDimensions getDimensions(Pose pPose) {
        // Fixed 0.3 by 0.3 box for every pose. checkFlybySound grows this box for its own check.
        return EntityDimensions.scalable(0.3f, 0.3f);
    }

    /**
     * Defines synchronized entity data.
     * <p>
     * Currently none - bullets don't need custom synchronized data.
     *
     * @param builder Entity data builder
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // No custom synchronized data needed
    }

    /**
     * Tick method called every game tick.
     * <p>
     * Removes the bullet after a certain number of ticks to avoid infinite flight.
     *
     * On client side, spawns trail particles while moving.
     *
     * On server side, plays a flyby sound to nearby players.
     */
    @Override
    public void tick() {
        // 更新生命周期
        currentLifetime++;
        // The counter is incremented before the check, so the limit applies before the bullet
        // moves.
        if (currentLifetime >= maxLifetime) {
            this.discard();
            return;
        }

        // Must be read before super.tick() moves the bullet, or the trail segment would have zero
        // length.
        Vec3 from = (lastTrailPos != null) ? lastTrailPos : position();
        super.tick(); // 移动子弹

        // 在客户端生成粒子效果
        if (level().isClientSide&&currentLifetime>1) {
            // No trail on the first tick. After that, each segment runs from last tick's position
            // to the current one.
            spawnTrail(from, position());
        }
        // Ring particle on ticks 5, 10, 15 and so on. The default lifetime of 100 gives 19 rings.
        if (level().isClientSide && currentLifetime % 5 == 0) {
            level().addParticle(this.particleType, this.getX(), this.getY(), this.getZ(), 0, 0, 0);
        }
        // 储存位置用于下一次补间
        this.lastTrailPos = position();


        // 服务端检查飞行声音
        if (!level().isClientSide) {
            // Flyby sounds are chosen on the server and sent to each player separately.
            checkFlybySound();
        }
    }

    /**
     * Checks for players to play the bullet flyby sound for.
     * <p>
     * Uses a wider detection box than entity collision.
     * Each player hears the flyby sound at most once per bullet, with a random chance each tick.
     */
    private void checkFlybySound() {
        // 检测范围比碰撞箱大一点，为探测声音
        AABB largeBoundingBox = this.getBoundingBox().inflate(2.0);


        // The hitbox grows by 2 on every side, so a 0.3 box becomes 4.3 blocks wide.
        List<Player> nearbyPlayers = level().getEntitiesOfClass(
                Player.class,
                largeBoundingBox
        );

        // A player in range has a 50% chance each tick and hears the sound at most once per
        // bullet. Two ticks in range give a 75% chance. The shooter is skipped by identity, and
        // the UUID set is never cleared.
        for (Player player : nearbyPlayers) {
            // 不给射手播放声音
            if (player == getOwner()) continue;

            // 检查这位玩家是否已经听过这颗子弹
            if (playersHeardFlyby.contains(player.getUUID())) continue;

            // 增加一些随机性
            if (random.nextBoolean()) {
                // 将声音播放给玩家
                player.playNotifySound(flybySound, SoundSource.HOSTILE, 0.5f, 1.0f);
                // Mark player as "they have heard the flyby sound"
                playersHeardFlyby.add(player.getUUID());
            }
        }
    }

    /**
     * Handles hitting an entity.
     * <p>
     * Deals the bullet damage with BULLET_DAMAGE damage type and removes the bullet.
     *
     * @param result Entity hit result (contains entity and impact location)
     */
    @Override
    protected void onHitEntity(EntityHitResult result) {
        // 获取注册表访问权限以查找自定义伤害类型
        RegistryAccess registryAccess = level().registryAccess();

        // 创建使用我们自定义伤害类型的伤害来源
        DamageSource damageSource = new DamageSource(
                registryAccess.registryOrThrow(Registries.DAMAGE_TYPE)
                        .getHolderOrThrow(ModDamageTypes.BULLET_DAMAGE),
                this,
                getOwner(),
                position()
        );
        // Clears the hit entity's invulnerability window so the damage lands even if it was hurt
        // moments earlier, as when several pellets arrive together.
        result.getEntity().invulnerableTime = 0;
        // 对被击中实体造成伤害
        result.getEntity().hurt(damageSource, (float)getBaseDamage());

        // 在服务端，从世界中移除子弹
        if (!level().isClientSide) {
            this.discard();  // Bullet disappears (no piercing support)
        }
    }

    /**
     * Handles hitting a block.
     * <p>
     * Special behavior:
     * <ul>
     *   <li>Glass blocks, glass panes and blocks tagged as breakable with bullets:
     *       destroyed without drops, bullet is removed</li>
     *   <li>Other blocks: bullet stops, spawns particles and plays the block's break sound</li>
     * </ul>
     *
     * @param result Block hit result (contains block position and face hit)
     */
    @Override
    protected void onHitBlock(BlockHitResult result) {
        // The block break, particles and sound all run only on the server. On the client only
        // super.onHitBlock runs.
        if (level() instanceof ServerLevel serverLevel) {
            BlockState hitBlock = serverLevel.getBlockState(result.getBlockPos());
            Vec3 hitPos = result.getLocation();

            // 当子弹击中玻璃或可被子弹破坏的方块时，方块会破坏并不掉落物品，子弹消失
            if (hitBlock.is(Tags.Blocks.GLASS_BLOCKS) ||
                hitBlock.is(Tags.Blocks.GLASS_PANES) ||
                hitBlock.is(ModTags.Blocks.BREAKABLE_WITH_BULLET)){
                // false means no drops. The three tags are checked in order, and a match skips the
                // particles and sound.
                serverLevel.destroyBlock(result.getBlockPos(), false);
                discard();
                return;
            }
            // 在命中处生成方块粒子
            spawnBlockParticles(serverLevel, hitBlock, hitPos, result.getDirection());

            // 播放子弹命中声音
            SoundEvent hitSound = getBlockHitSound(hitBlock);
            // Pitch varies randomly between 0.8 and 1.2.
            serverLevel.playSound(
                null,
                result.getBlockPos(),
                hitSound,
                SoundSource.BLOCKS,
                1.0f,
                0.8f + serverLevel.random.nextFloat() * 0.4f
            );
            this.discard();
        }
        // Runs for every block that is not breakable, even after discard() above, and on the
        // client for every block.
        super.onHitBlock(result);
        // Note: super.onHitBlock() handles the actual collision and stops movement
    }

    // --------- client-side trail particle (interpolated between ticks) ---------
    private void spawnTrail(Vec3 from, Vec3 to) {
        // Places a particle every 0.15 blocks. At the default speed of 3, one tick gives ceil(3 /
        // 0.15) = 20 points. Segments longer than 9.6 blocks hit the cap of 64 and spread out.
        double step = 0.15;
        double dist = from.distanceTo(to);
        if (dist < 0.0001) return;
        // Points start at i = 1, so the start point is not drawn again, since it ended the
        // previous segment.
        int points = Mth.clamp(Mth.ceil(dist / step), 1, 64);
        for (int i = 1; i <= points; i++) {
            double t = (double) i / points;
            double x = Mth.lerp(t, from.x, to.x);
            double y = Mth.lerp(t, from.y, to.y);
            double z = Mth.lerp(t, from.z, to.z);
            // 轻微抖动，避免规律
            double jitter = 0.02;
            // Each axis gets a random offset within ±0.01.
            double ox = (random.nextDouble() - 0.5) * jitter;
            double oy = (random.nextDouble() - 0.5) * jitter;
            double oz = (random.nextDouble() - 0.5) * jitter;
            // 使用子弹轨迹粒子类型，仅客户端调用
            level().addParticle(ModParticleTypes.BULLET_TRAIL.get(), x + ox, y + oy, z + oz, 0.0, 0.0, 0.0);
        }
    }

    /**
     * Spawns block-like particles at the hit location.
     * <p>
     * Uses the hit block's texture to create impact effects.
     *
     * @param level Server level
     * @param blockState State of the block that was hit
     * @param hitPos Position where the bullet hit
     * @param hitSide Direction of the block face that was hit
     */
    private void spawnBlockParticles(ServerLevel level, BlockState blockState, Vec3 hitPos, Direction hitSide) {
        // 使用方块的表面纹理生成粒子
        BlockParticleOption blockParticle = new BlockParticleOption(ParticleTypes.BLOCK, blockState);

        // 获取击中面的法线方向，用于调整粒子喷射方向
        Vec3 normal = Vec3.atLowerCornerOf(hitSide.getNormal());

        // 生成 8 个粒子以实现视觉反馈
        for (int i = 0; i < 8; i++) {
            // 对粒子位置添加随机偏移
            double offsetX = (level.random.nextDouble() - 0.5) * 0.3;
            double offsetY = (level.random.nextDouble() - 0.5) * 0.3;
            double offsetZ = (level.random.nextDouble() - 0.5) * 0.3;

            // 为粒子添加向外的运动方向加上随机偏差
            double velocityX = normal.x * 0.1 + (level.random.nextDouble() - 0.5) * 0.1;
            double velocityY = normal.y * 0.1 + (level.random.nextDouble() - 0.5) * 0.1;
            double velocityZ = normal.z * 0.1 + (level.random.nextDouble() - 0.5) * 0.1;

            // 向所有范围内的玩家发送粒子
            level.sendParticles(
                blockParticle,                              // Particle type (block texture)
                hitPos.x + offsetX,                        // X position with offset
                hitPos.y + offsetY,                        // Y position with offset
                hitPos.z + offsetZ,                        // Z position with offset
                0,                                          // Particle count 0: the next three are the motion
                velocityX,                                  // X velocity with random spread
                velocityY,                                  // Y velocity with random spread
                velocityZ,                                  // Z velocity with random spread
                1.0                                         // Speed multiplier of that motion
            );
        }
    }

    /**
     * Gets the appropriate sound for hitting a block.
     * <p>
     * Uses the block's own sound type for impact sounds.
     *
     * @param blockState State of the block that was hit
     * @return Sound event appropriate for the block type
     */
    private SoundEvent getBlockHitSound(BlockState blockState) {
        // Get the block's sound type which defines its material properties
        SoundType soundType = blockState.getSoundType();

        // Use the block's break sound
        return soundType.getBreakSound();
    }

    // --- Prevent vanilla behaviors that we don't need ---
    // Since Bullets cannot be collected, return EMPTY
    @Override
    protected ItemStack getPickupItem() {
        return ItemStack.EMPTY;
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        return ItemStack.EMPTY;
    }

    /**
     * Pickup is disabled three ways: the DISALLOWED flag, empty pickup stacks, and this method
     * returning false.
     */
    @Override
    public boolean tryPickup(Player player) {
        return false; // Don't attempt to pick up
    }

    // No arcs in flight, set 0 gravity
    @Override
    protected double getDefaultGravity() {
        // No gravity, so the flight is a straight line. The default lifetime allows at most 99
        // moves, under 300 blocks at 3 blocks per tick.
        return 0.0;
    }

    // 子弹在水中不减速
    @Override
    protected float getWaterInertia() {
        // A factor of 1.0 keeps the full velocity in water each tick.
        return 1.0f; // No water resistance
    }

    // Use our custom sound when hitting a block
    @Override
    protected SoundEvent getDefaultHitGroundSoundEvent() {
        return this.hitBlockSound;
    }

    // noPhysics is false, so the bullet can collide with blocks.
    @Override
    public boolean isNoPhysics() {
        return false; // Must collide with blocks
    }

    // 控制可渲染的距离（距离的平方），子弹不渲染太远的范围
    @Override
    public boolean shouldRenderAtSqrDistance(double distance) {
        // 4096 is 64 squared, so the bullet renders only within 64 blocks.
        return distance < 4096.0;
    }

    // Optional setter for particle type
    public void setParticleType(ParticleOptions particleType) {
        this.particleType = particleType;
    }

    // Optional setter for hit sound
    public void setHitBlockSound(SoundEvent sound) {
        this.hitBlockSound = sound;
    }

    // Optional setter for flyby sound
    public void setFlybySound(SoundEvent sound) {
        this.flybySound = sound;
    }

    // Save/load data
    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        // A missing key reads as 0. maxLifetime 0 discards the bullet on its next tick. Spread,
        // sounds and particle type are not stored and return to their field defaults after
        // loading.
        super.readAdditionalSaveData(pCompound);
        this.maxLifetime = pCompound.getInt("MaxLifetime");
        this.currentLifetime = pCompound.getInt("CurrentLifetime");
        this.bulletSpeed = pCompound.getFloat("BulletSpeed");
    }

    @Override
    public void addAdditionalSaveData(CompoundTag pCompound) {
        // These keys must match the ones read in readAdditionalSaveData.
        super.addAdditionalSaveData(pCompound);
        pCompound.putInt("MaxLifetime", this.maxLifetime);
        pCompound.putInt("CurrentLifetime", this.currentLifetime);
        pCompound.putFloat("BulletSpeed", this.bulletSpeed);
    }
}
