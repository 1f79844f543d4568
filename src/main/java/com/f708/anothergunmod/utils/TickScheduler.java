package com.f708.anothergunmod.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Runs a task after a number of ticks: server ticks for schedule, client ticks for scheduleClient. A delay of 0 runs
 * it on the next tick.
 */
@EventBusSubscriber(modid = "anothergunmod")
public class TickScheduler {
    private static final List<Task> SERVER_TASKS = new CopyOnWriteArrayList<>();
    private static final List<Task> CLIENT_TASKS = new CopyOnWriteArrayList<>();

    private static class Task {
        private final Runnable runnable;
        private int ticksLeft;

        private Task(Runnable runnable, int ticksLeft) {
            this.runnable = runnable;
            this.ticksLeft = ticksLeft;
        }
    }

    public static void schedule(Runnable task, int ticks) {
        SERVER_TASKS.add(new Task(task, ticks));
    }

    public static void scheduleClient(Runnable task, int ticks) {
        CLIENT_TASKS.add(new Task(task, ticks));
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        runDue(SERVER_TASKS);
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        runDue(CLIENT_TASKS);
    }

    private static void runDue(List<Task> tasks) {
        // Iterates a snapshot, so a task scheduled by a running task waits for the next tick.
        for (Task task : tasks) {
            if (--task.ticksLeft <= 0) {
                tasks.remove(task);
                task.runnable.run();
            }
        }
    }
}
