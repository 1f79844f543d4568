// Stand-in for Minecraft's AbstractArrow: tick moves it by its motion, calling onHitEntity for the first living
// entity (not its owner) or onHitBlock for the first non-air block met along the way.
package net.minecraft.world.entity.projectile;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Entity {
    public Pickup pickup = Pickup.DISALLOWED;
    private Entity owner;
    private double baseDamage = 2.0;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 from = position();
        Vec3 motion = getDeltaMovement();
        List<LivingEntity> targets = level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().expandTowards(motion).inflate(1.0))
                .stream().filter(entity -> entity != owner).toList();
        int steps = Math.max(1, Mth.ceil(motion.length() / 0.05));
        for (int step = 1; step <= steps; step++) {
            Vec3 at = from.add(motion.scale((double) step / steps));
            for (LivingEntity target : targets) {
                if (target.getBoundingBox().inflate(0.15).contains(at)) {
                    onHitEntity(new EntityHitResult(target));
                    return;
                }
            }
            BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
            if (!level().getBlockState(pos).isAir()) {
                onHitBlock(new BlockHitResult(at, Direction.getNearest(-motion.x, -motion.y, -motion.z), pos, false));
                return;
            }
        }
        // Motion never changes, with no gravity or drag, unlike Minecraft, which slows and lowers
        // arrows each tick.
        setPos(from.x + motion.x, from.y + motion.y, from.z + motion.z);
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
        // Only stops it, unlike Minecraft, which also sticks it in the block and plays its hit
        // sound.
        setDeltaMovement(Vec3.ZERO);
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    public Entity getOwner() {
        return owner;
    }

    public void setBaseDamage(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    public double getBaseDamage() {
        return baseDamage;
    }

    protected ItemStack getPickupItem() {
        return getDefaultPickupItem();
    }

    protected abstract ItemStack getDefaultPickupItem();

    public boolean tryPickup(Player player) {
        // Only checks the mode, so CREATIVE_ONLY always fails and no item goes to the inventory,
        // unlike Minecraft.
        return pickup == Pickup.ALLOWED;
    }

    protected double getDefaultGravity() {
        return 0.05;
    }

    protected float getWaterInertia() {
        return 0.6f;
    }

    protected SoundEvent getDefaultHitGroundSoundEvent() {
        return null;
    }

    public boolean isNoPhysics() {
        return false;
    }

    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY
    }
}
