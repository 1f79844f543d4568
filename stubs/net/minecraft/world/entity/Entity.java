// Stand-in for Minecraft's Entity: ids, position, motion, box from dimensions, rotation and look, flags.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource random = RandomSource.create();
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float xRot;
    private float yRot;
    private Pose pose = Pose.STANDING;
    private boolean removed;
    private boolean sprinting;
    private boolean swimming;
    public int tickCount;
    public int invulnerableTime;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // The built data is thrown away, unlike Minecraft, which keeps it as the entity's synced
        // data.
        defineSynchedData(new SynchedEntityData.Builder());
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /**
     * Only counts ticks, unlike Minecraft, whose tick also runs the base entity update.
     */
    public void tick() {
        tickCount++;
    }

    public RandomSource getRandom() {
        return random;
    }

    public Level level() {
        return level;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(getX(), getY(), getZ());
    }

    public int getBlockX() {
        return Mth.floor(getX());
    }

    public int getBlockY() {
        return Mth.floor(getY());
    }

    public int getBlockZ() {
        return Mth.floor(getZ());
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public EntityDimensions getDimensions(Pose pose) {
        return type.getDimensions();
    }

    public AABB getBoundingBox() {
        return getDimensions(pose).makeBoundingBox(position);
    }

    public float getEyeHeight() {
        return getDimensions(pose).height() * 0.85f;
    }

    public Vec3 getEyePosition() {
        return position.add(0, getEyeHeight(), 0);
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public Vec3 getLookAngle() {
        float pitch = xRot * Mth.DEG_TO_RAD;
        float yaw = -yRot * Mth.DEG_TO_RAD;
        return new Vec3(Mth.sin(yaw) * Mth.cos(pitch), -Mth.sin(pitch), Mth.cos(yaw) * Mth.cos(pitch));
    }

    public double distanceToSqr(double x, double y, double z) {
        return position.distanceToSqr(new Vec3(x, y, z));
    }

    public double distanceToSqr(Entity entity) {
        return position.distanceToSqr(entity.position);
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public void discard() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    /**
     * Stores nothing, unlike Minecraft, which keeps the flag for isSilent.
     */
    public void setSilent(boolean silent) {
    }

    public void setPose(Pose pose) {
        this.pose = pose;
    }

    public boolean isCrouching() {
        return pose == Pose.CROUCHING;
    }

    /**
     * Nothing here sets sprinting or swimming, so both stay false, unlike Minecraft, which reads
     * synced flags.
     */
    public boolean isSprinting() {
        return sprinting;
    }

    public boolean isSwimming() {
        return swimming;
    }

    /**
     * Always true, unlike Minecraft, which compares the distance with a range derived from the box
     * size.
     */
    public boolean shouldRenderAtSqrDistance(double distance) {
        return true;
    }

    public void addAdditionalSaveData(CompoundTag tag) {
    }

    public void readAdditionalSaveData(CompoundTag tag) {
    }
}
