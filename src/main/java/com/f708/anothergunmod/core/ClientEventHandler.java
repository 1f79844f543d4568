/*
 * Reacts on the client to gun shoot and reload events and reads the reload key. Each event is
 * first dropped if the same player fired the same kind of event within the last few ticks.
 * Accepted events then start that player's animation and play sounds: flat 2D for the local
 * player, and positional 3D with distance fading for others. Shots also spawn muzzle smoke and a
 * short-lived light block. Every client tick drains reload-key presses and sends a reload request
 * to the server only when exactly one hand holds a gun that can be reloaded.
 */
package com.f708.anothergunmod.core;

import com.f708.anothergunmod.ModConfig;
import com.f708.anothergunmod.client.animation.WeaponAnimator;
import com.f708.anothergunmod.core.events.WeaponReloadEvent;
import com.f708.anothergunmod.core.events.WeaponShootEvent;
import com.f708.anothergunmod.item.ModItems;
import com.f708.anothergunmod.item.custom.AbstractGunItem;
import com.f708.anothergunmod.network.packets.C2S_PacketSendReloadAction;
import com.f708.anothergunmod.particle.ModParticleTypes;
import com.f708.anothergunmod.particle.smoke.MuzzleSmokeEmitter;
import com.f708.anothergunmod.sounds.ModSounds;
import com.f708.anothergunmod.sounds.SoundUtil;
import com.f708.anothergunmod.utils.TickScheduler;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "anothergunmod", value = Dist.CLIENT)
public class ClientEventHandler {

    // 近距 3D 阈值（格）
    private static final double NEAR_RADIUS = 64.0;

    // === 去重窗口（tick） ===
    private static final long DEDUP_WINDOW_TICKS = 3;

    // === 去重表：记录上一次该类型事件发生的 gameTime ===
    private static final Map<UUID, Long> LAST_RELOAD_EVT = new HashMap<>();
    /**
     * Shoots and reloads keep separate timestamp maps, so a reload right after a shot is not
     * swallowed by the shoot window. Both are keyed by player UUID and only ever overwritten.
     */
    private static final Map<UUID, Long> LAST_SHOOT_EVT  = new HashMap<>();

    // ---------------- Shoot 去重 ----------------
    @SubscribeEvent
    public static void onWeaponShoot(WeaponShootEvent event) {
        long now = Minecraft.getInstance().level.getGameTime();
        UUID id = event.getPlayer().getUUID();
        Long last = LAST_SHOOT_EVT.get(id);
        // Drops events within 3 ticks of the last accepted one. Accepted at tick 100, ticks 101
        // and 102 are ignored and 103 passes. Only accepted events move the timestamp, so shots
        // every 2 ticks pass at 100, 104, 108. An earlier tick, as in a younger world, passes.
        if (last != null && now >= last && now - last < DEDUP_WINDOW_TICKS) return;
        // The timestamp is stored before the local-player check below, so an event dropped there
        // still starts a new dedup window.
        LAST_SHOOT_EVT.put(id, now);

        Minecraft mc = Minecraft.getInstance();
        Player local = mc.player;
        // Without a local player or level, nothing further runs: no smoke, light, animation or
        // sound.
        if (local == null || mc.level == null) return;

        // 粒子：烟雾在任何地方都生成（不分方向）
        double baseSpeed = 0.15;
        double fromEyes = 1.0;
        MuzzleSmokeEmitter.spawnBurst(event.getPlayer(), ModParticleTypes.MUZZLE_SMOKE.get(), baseSpeed, fromEyes);

        // The light flash runs for every accepted shot, whoever fired it.
        runLightEvent(event);

        // 本地动画状态：只在射手上进行
        WeaponAnimationManager.startAnimation(
                event.getPlayer(),
                event.getWeaponType(),
                WeaponAnimationManager.AnimationType.SHOOT,
                event.getAnimationDuration());

        // 声音：本地/他人分支走不同逻辑

        Runnable work = () -> {
            Player shooter = event.getPlayer();
            // This is a reference comparison: the 2D path is taken only when the event carries the
            // very same Player object as mc.player.
            if (local == shooter) {
                playFirstPersonShoot(event); // 本地：仅 2D 声音
            } else {
                playThirdPersonShoot(mc, local, shooter, event); // 他人：距离分段
            }
        };

        // Sound playback is moved onto the client thread when the event arrives elsewhere. On the
        // client thread it runs immediately.
        if (!mc.isSameThread()) {
            mc.execute(work);
        } else {
            work.run();
        }
    }

    /** 本地玩家：2D，只触发一次 shoot；SHOTGUN shoot 后延迟补一声换弹 2D */
    private static void playFirstPersonShoot(WeaponShootEvent event) {
        // All sounds play at volume 0.5 with pitch varied between 0.9 and 1.1, except fixed-pitch
        // follow-ups. RIFLE schedules its aftershot and SHOTGUN its pump sound 5 ticks after the
        // shot.
        switch (event.getWeaponType()) {
            case REVOLVER -> {
                SoundUtil.playFirstPerson(ModSounds.REVOLVER_SHOOT.get(), 0.5f, SoundUtil.randPitch(0.9f, 1.1f));
            }
            case RIFLE -> {
                SoundUtil.playFirstPerson(ModSounds.RIFLE_SHOT.get(), 0.5f, SoundUtil.randPitch(0.9f, 1.1f));
                TickScheduler.scheduleClient(() -> SoundUtil.playFirstPerson(ModSounds.RIFLE_AFTERSHOT.get(), 0.5f, 1.0f),5);
            }
            case SHOTGUN -> {
                SoundUtil.playFirstPerson(ModSounds.SHOTGUN_SHOT.get(), 0.5f, 1.0f);
                TickScheduler.scheduleClient(() -> SoundUtil.playFirstPerson(ModSounds.SHOTGUN_RELOAD.get(), 0.5f, SoundUtil.randPitch(0.9f, 1.1f)), 5);
            }
            case AUTOGUN -> SoundUtil.playFirstPerson(ModSounds.AUTOGUN_SHOT.get(), 0.5f, SoundUtil.randPitch(0.9f, 1.1f));
            case MACHINEGUN -> SoundUtil.playFirstPerson(ModSounds.MACHINEGUN_SHOT.get(), 0.5f, SoundUtil.randPitch(0.9f, 1.1f));
        }
    }

    /** 他人玩家：3D PLAYER；SHOTGUN shoot 后延迟补一声换弹 3D */
    private static void playThirdPersonShoot(
            Minecraft mc, Player listener, Player shooter, WeaponShootEvent event
    ) {
        // Three bands by squared distance. Within 64 blocks (distanceSq ≤ 4096), the weapon's own
        // sound plays at the shooter, faded over 0 to 4096. Beyond that and up to twice the
        // configured range, the generic far shot plays. Further away, nothing plays. For example,
        // with a configured range of 100, farEnd is 200, so a listener 150 blocks away (22500 ≤
        // 40000) hears the far sound. If the configured range is 32 or less, farEnd² ≤ 4096 and
        // the far band is never reached.
        double distanceSq = listener.distanceToSqr(shooter);
        double farStart = ModConfig.DISTANT_SOUND_RANGE.get();
        double farEnd   = ModConfig.DISTANT_SOUND_RANGE.get()*2;
        if (distanceSq <= NEAR_RADIUS * NEAR_RADIUS) {
            SoundEvent near = switch (event.getWeaponType()) {
                case REVOLVER -> ModSounds.REVOLVER_SHOOT.get();
                case RIFLE -> ModSounds.RIFLE_SHOT.get();
                case SHOTGUN -> ModSounds.SHOTGUN_SHOT.get();
                case AUTOGUN -> ModSounds.AUTOGUN_SHOT.get();
                case MACHINEGUN -> ModSounds.MACHINEGUN_SHOT.get();
            };
            float vol = SoundUtil.fadeByDistanceSqr(distanceSq, 0.0, NEAR_RADIUS * NEAR_RADIUS);
            // The volume is floored at 0.1, so a shot near the 64-block edge stays audible instead
            // of fading to silence.
            SoundUtil.playAtPlayer3D(mc, shooter, near, Math.max(0.1f, vol), 1.0f);

            if (event.getWeaponType() == WeaponAnimationManager.WeaponType.SHOTGUN) {
                // The delayed shotgun pump sound reuses the volume computed at firing time, even
                // if the players move during the 5-tick delay.
                TickScheduler.scheduleClient(() -> SoundUtil.playAtPlayer3D(
                        mc, shooter, ModSounds.SHOTGUN_RELOAD.get(), Math.max(0.1f, vol), SoundUtil.randPitch(0.9f, 1.1f)
                ), 5);
            }
            // Returning here keeps the far sound from also playing for nearby listeners.
            return;
        }

        if (distanceSq <= farEnd * farEnd) {
            float vol = SoundUtil.fadeByDistanceSqr(distanceSq, farStart * farStart, farEnd * farEnd);
            // The far sound is placed at the shooter's position in the PLAYERS category, and the
            // final false turns off the distance-based playback delay.
            mc.level.playLocalSound(
                    shooter.getX(), shooter.getY(), shooter.getZ(),
                    ModSounds.FAR_GUN_SHOT.get(),
                    SoundSource.PLAYERS,
                    Math.max(0.1f, vol), 1.0f,
                    false
            );
        }
    }

    // ---------------- Reload 去重 ----------------
    @SubscribeEvent
    public static void onWeaponReload(WeaponReloadEvent event) {
        long now = Minecraft.getInstance().level.getGameTime();
        UUID id = event.getPlayer().getUUID();
        Long last = LAST_RELOAD_EVT.get(id);
        if (last != null && now >= last && now - last < DEDUP_WINDOW_TICKS) return;
        // Unlike the shoot handler, the animation below starts before the local-player check, so
        // it starts even when sound cannot be played.
        LAST_RELOAD_EVT.put(id, now);

        // 动画：仅对射手
        WeaponAnimationManager.startAnimation(
                event.getPlayer(),
                event.getWeaponType(),
                WeaponAnimationManager.AnimationType.RELOAD,
                event.getAnimationDuration());

        // 声音：本地/他人分支区分

        Minecraft mc = Minecraft.getInstance();
        Player local = mc.player;
        // The timestamp and animation are already recorded when this early return skips the
        // sounds.
        if (local == null || mc.level == null) return;

        Runnable work = () -> {
            Player shooter = event.getPlayer();
            if (local == shooter) {
                playFirstPersonReload(event);
            } else {
                playReloadForOthers(mc, local, shooter, event);
            }
        };

        if (!mc.isSameThread()) {
            mc.execute(work);
        } else {
            work.run();
        }
    }

    /**
     * Sets a level-15 light block one block above the player's block position on the local client
     * level only. It restores the block state read beforehand 3 ticks later, so the flash lasts
     * about 3 ticks. Whatever block occupied that spot is replaced during the flash.
     */
    private static void runLightEvent(WeaponShootEvent event) {
        Player player = event.getPlayer();
        BlockPos pos = player.blockPosition().offset(0 , 1, 0); // 放在玩家脚上方一格
        // The prior state is read from the shooter's level, and the light is written to the local
        // player's level. On the client both refer to the loaded world.
        BlockState blockState = player.level().getBlockState(pos);
        Player client = Minecraft.getInstance().player;
        if (client != null && client.level().isClientSide) {

            client.level().setBlock(pos , Blocks.LIGHT.defaultBlockState().setValue(LightBlock.LEVEL , 15) , 0);
            TickScheduler.scheduleClient(
                    () -> client.level().setBlock(pos, blockState, 0), 3);
        }
    }

    /** 本地玩家：2D */
    private static void playFirstPersonReload(WeaponReloadEvent event) {
        // REVOLVER plays four spin sounds 3 ticks apart (ticks 0, 3, 6, 9) at pitch 0.6. RIFLE
        // plays two sounds at ticks 4 and 5, and SHOTGUN one insert at tick 1. Magazine weapons
        // play immediately.
        switch (event.getWeaponType()) {
            case REVOLVER -> {
                // spin ×4
                TickScheduler.scheduleClient(() -> SoundUtil.playFirstPerson(ModSounds.REVOLVER_SPIN.get(), 0.5f, 0.6f), 0);
                TickScheduler.scheduleClient(() -> SoundUtil.playFirstPerson(ModSounds.REVOLVER_SPIN.get(), 0.5f, 0.6f), 3);
                TickScheduler.scheduleClient(() -> SoundUtil.playFirstPerson(ModSounds.REVOLVER_SPIN.get(), 0.5f, 0.6f), 6);
                TickScheduler.scheduleClient(() -> SoundUtil.playFirstPerson(ModSounds.REVOLVER_SPIN.get(), 0.5f, 0.6f), 9);
            }
            case RIFLE -> {
                TickScheduler.scheduleClient(() -> SoundUtil.playFirstPerson(ModSounds.RIFLE_AFTERSHOT.get(), 0.5f, 1.0f),4);
                TickScheduler.scheduleClient(() -> SoundUtil.playFirstPerson(ModSounds.RIFLE_INSERT.get(), 0.5f, 1.0f),5);
            }
            case SHOTGUN -> {
                TickScheduler.scheduleClient(() -> SoundUtil.playFirstPerson(ModSounds.SHOTGUN_INSERT.get(), 0.5f, SoundUtil.randPitch(0.9f, 1.1f)),1);
            }
            case AUTOGUN, MACHINEGUN -> {
                SoundUtil.playFirstPerson(ModSounds.MAGAZINE_RELOAD.get(), 0.5f, SoundUtil.randPitch(0.9f, 1.1f));
            }
        }
    }

    /** 他人玩家：3D PLAYER，按距离淡出 */
    private static void playReloadForOthers(
            Minecraft mc, Player listener, Player shooter, WeaponReloadEvent event
    ) {
        // The volume fades between 8 and 16 blocks (squared bounds 64 and 256). At 12 blocks,
        // distanceSq 144 lies inside that range. Unlike shots, there is no 0.1 floor, and a volume
        // of zero skips every reload sound.
        double distanceSq = listener.distanceToSqr(shooter);
        double nearRadius = 8.0;
        double farRadius  = 16.0;

        float vol = SoundUtil.fadeByDistanceSqr(distanceSq, nearRadius * nearRadius, farRadius * farRadius);
        if (vol <= 0.0f) return;

        switch (event.getWeaponType()) {
            case REVOLVER -> {
                TickScheduler.scheduleClient(() -> SoundUtil.playAtPlayer3D(mc, shooter, ModSounds.REVOLVER_SPIN.get(), vol, 0.6f), 0);
                TickScheduler.scheduleClient(() -> SoundUtil.playAtPlayer3D(mc, shooter, ModSounds.REVOLVER_SPIN.get(), vol, 0.6f), 3);
                TickScheduler.scheduleClient(() -> SoundUtil.playAtPlayer3D(mc, shooter, ModSounds.REVOLVER_SPIN.get(), vol, 0.6f), 6);
                TickScheduler.scheduleClient(() -> SoundUtil.playAtPlayer3D(mc, shooter, ModSounds.REVOLVER_SPIN.get(), vol, 0.6f), 9);
            }
            case RIFLE -> {
                TickScheduler.scheduleClient(() -> SoundUtil.playAtPlayer3D(mc, shooter, ModSounds.RIFLE_AFTERSHOT.get(), vol, 1.0f),4);
                TickScheduler.scheduleClient(() -> SoundUtil.playAtPlayer3D(mc, shooter, ModSounds.RIFLE_INSERT.get(), vol, 1.0f),5);
            }
            case SHOTGUN -> {
                TickScheduler.scheduleClient(() -> SoundUtil.playAtPlayer3D(mc, shooter, ModSounds.SHOTGUN_INSERT.get(), vol, SoundUtil.randPitch(0.9f, 1.1f)),1);
            }
            case AUTOGUN, MACHINEGUN -> {
                SoundUtil.playAtPlayer3D(mc, shooter, ModSounds.MAGAZINE_RELOAD.get(), vol, SoundUtil.randPitch(0.9f, 1.1f));
            }
        }
    }

    // === 注册改键（IN_GAME） ===
    public static final KeyMapping RELOAD_MAPPING = new KeyMapping(
        "key.anothergunmod.reload",
            KeyConflictContext.IN_GAME,
            KeyModifier.NONE,
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_R,
        "key.categories.gameplay"
    );

    // === 每客户端 Tick 检测按键 ===
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // consumeClick returns true once per queued press, so several presses within one tick each
        // go through the checks and may each send a request.
        while (RELOAD_MAPPING.consumeClick()) {
            var player = Minecraft.getInstance().player;
            if (player == null) continue;

            boolean holdingGunInMainHand = player.getMainHandItem().getItem() instanceof AbstractGunItem;
            boolean holdingGunInOffhand = player.getOffhandItem().getItem() instanceof AbstractGunItem;
            // XOR is true only when exactly one hand holds a gun. Empty hands and dual-wielding
            // both ignore the key.
            boolean holdingSingle = holdingGunInOffhand ^ holdingGunInMainHand;
            if (!holdingSingle) continue;

            // Given the XOR above, the offhand stack is chosen only when it is the single gun, and
            // otherwise the main hand is.
            ItemStack gun = player.getMainHandItem();
            if (player.getOffhandItem().getItem() instanceof AbstractGunItem) {
                gun = player.getOffhandItem();
            }

            // The cooldown is checked per item, so any gun of the same item type on cooldown
            // blocks the reload.
            if (player.getCooldowns().isOnCooldown(gun.getItem())) continue;

            if (!(gun.getItem() instanceof AbstractGunItem abstractGunItem)) continue;

            boolean canReload = false;
            WeaponAnimationManager.WeaponType weaponType = abstractGunItem.weaponType();
            // Single-load weapons need room for ammo and their matching ammo item in the
            // inventory. Magazine weapons are allowed whenever a magazine is attached, and
            // otherwise only if one is carried.
            switch (weaponType) {
                case REVOLVER -> {
                    canReload = !abstractGunItem.isMaxAmmo(gun) && containsAnyItem(player, ModItems.SMALLBULLET.get());
                }
                case RIFLE -> {
                    canReload = !abstractGunItem.isMaxAmmo(gun) && containsAnyItem(player, ModItems.BIGBULLET.get());
                }
                case SHOTGUN -> {
                    canReload = !abstractGunItem.isMaxAmmo(gun) && containsAnyItem(player, ModItems.SHELL.get());
                }
                case AUTOGUN, MACHINEGUN -> {
                    if (abstractGunItem.magazineAttached(gun)) {
                        canReload = true;
                    } else {
                        canReload = containsAnyMagazine(player);
                    }
                }
            }
            if (canReload) {
                // Only the request is sent, built with no arguments. The animation and sounds come
                // later through the reload event handler.
                PacketDistributor.sendToServer(new C2S_PacketSendReloadAction());
            }
        }
    }
    // 第一人称：手中的枪随动画移动
    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        // Every first-person hand render passes the rendered stack and the local player to
        // WeaponAnimator, with the first-person flag set.
        WeaponAnimator.animateHeldGun(event.getPoseStack(), Minecraft.getInstance().player, event.getItemStack(), true);
    }

    /**
     * Only the main inventory list is scanned, so ammo held in the offhand or armor slots is not
     * counted.
     */
    private static boolean containsAnyItem(Player player, Item item) {
        return player.getInventory().items.stream()
                .anyMatch(s -> s.is(item));
    }

    private static boolean containsAnyMagazine(Player player) {
        return player.getInventory().items.stream()
                .anyMatch(s -> s.is(ModItems.MAGAZINE.get()));
    }
}
