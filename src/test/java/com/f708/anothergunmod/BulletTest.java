/*
 * Checks bullets end to end on the server. The test player fires a held gun whose ammo component
 * is set, and the level is ticked. The outcome is read from entity health, block states, and the
 * particles, sounds and explosions the test level records. Two cases build bullets directly: one
 * with BulletBuilder, and one ticked by hand in the client level.
 */
package com.f708.anothergunmod;

import static com.f708.anothergunmod.component.ModDataComponents.BIG_BULLETS;
import static com.f708.anothergunmod.component.ModDataComponents.BULLETS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.f708.anothergunmod.core.ModDamageTypes;
import com.f708.anothergunmod.entity.BulletBuilder;
import com.f708.anothergunmod.entity.BulletEntity;
import com.f708.anothergunmod.entity.ModEntities;
import com.f708.anothergunmod.example.ExampleHost;
import com.f708.anothergunmod.item.ModItems;
import com.f708.anothergunmod.particle.ModParticleTypes;
import com.f708.anothergunmod.sounds.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class BulletTest extends GameTest {
    @Test
    void aBulletHurtsWhatItHitsWithTheBulletDamageType() {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        zombie.setPos(0.5, 0, 10);
        level.addFreshEntity(zombie);
        hold(ModItems.RIFLE).set(BIG_BULLETS, 1);
        use();
        ticks(3);
        // The rifle bullet takes 12 of the zombie's 20 health, matching the rifle's tooltip
        // damage, and is gone after the hit; three ticks cover its flight to z 10.
        assertEquals(20 - 12, zombie.getHealth());
        assertTrue(zombie.getLastDamageSource().is(ModDamageTypes.BULLET_DAMAGE));
        assertEquals(0, bullets().size());
    }

    @Test
    void glassBreaksWithoutDropsAndStoneStopsTheBullet() {
        // Both blocks sit in the line of fire, glass at z 4 and stone at z 12, with two revolver
        // rounds loaded.
        level.setBlock(new BlockPos(0, 1, 4), Blocks.GLASS.defaultBlockState(), 3);
        level.setBlock(new BlockPos(0, 1, 12), Blocks.STONE.defaultBlockState(), 3);
        hold(ModItems.REVOLVER).set(BULLETS, 2);
        use();
        ticks(1);
        assertTrue(level.getBlockState(new BlockPos(0, 1, 4)).isAir());
        // Breaking the glass emits no particles, so every block particle counted later comes from
        // the stone hit.
        assertTrue(level.particles.isEmpty());
        // Waits 15 ticks before firing the second round.
        ticks(15);
        use();
        ticks(4);
        // The stone stays, and its hit gives exactly 8 block particles and one stone break sound.
        assertFalse(level.getBlockState(new BlockPos(0, 1, 12)).isAir());
        assertEquals(8, level.particles.stream().filter(particle -> particle.particle().getType() == ParticleTypes.BLOCK).count());
        assertEquals(1, level.sounds.stream().filter(sound -> sound.sound() == SoundType.STONE.getBreakSound()).count());
        assertEquals(0, bullets().size());
    }

    @Test
    void aPlayerNearTheFlightHearsTheFlybyOnce() {
        ServerPlayer bystander = otherPlayer(1);
        bystander.setPos(1, 0, 6);
        // At speed 0.1 for 150 ticks, the bullet passes the bystander at x 1, z 6; the flyby plays
        // once, however many ticks the bullet stays near.
        new BulletBuilder(ModEntities.BULLET.get(), level, player).speed(0.1f).lifetime(200).spawn();
        ticks(150);
        assertEquals(1, sounds(level, ModSounds.BULLET_FLY).size());
    }

    @Test
    void aBulletLivesItsLifetimeAndLeavesATrailOnTheClient() {
        // Made in the client level without being added to it, with a lifetime of 6.
        BulletEntity bullet = new BulletEntity(ModEntities.BULLET.get(), ExampleHost.clientLevel, client, 0.5f, 6, Vec3.ZERO, 1);
        for (int tick = 1; tick <= 5; tick++) {
            bullet.tick();
        }
        Level clientLevel = ExampleHost.clientLevel;
        // The trail may appear many times, but the air ring appears exactly once over these five
        // ticks.
        assertTrue(clientLevel.particles.stream().anyMatch(particle -> particle.particle() == ModParticleTypes.BULLET_TRAIL.get()));
        assertEquals(1, clientLevel.particles.stream().filter(particle -> particle.particle() == ModParticleTypes.AIR_RING.get()).count());
        assertFalse(bullet.isRemoved());
        // The sixth tick reaches the lifetime of 6 and removes the bullet.
        bullet.tick();
        assertTrue(bullet.isRemoved());
    }

    @Test
    void aDroppedGunThatIsDestroyedExplodes() {
        ItemEntity dropped = player.drop(new ItemStack(ModItems.SHOTGUN.get()), false);
        // Hurting the dropped shotgun with a source whose type id is explosion makes it explode at
        // the item's height, with radius 1.5 and ExplosionInteraction NONE, which breaks no
        // blocks.
        dropped.hurt(new DamageSource(Holder.direct(new DamageType("explosion", 0.1f)), null, null, null), 1);
        Level.Blast blast = level.explosions.get(0);
        assertEquals(1.5f, blast.radius());
        assertEquals(Level.ExplosionInteraction.NONE, blast.interaction());
        assertEquals(dropped.getY(), blast.y());
    }
}
