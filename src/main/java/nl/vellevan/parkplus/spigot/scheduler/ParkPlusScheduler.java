/*
 * Runs work on the server's scheduler on behalf of the plugin. The sync methods run on the main
 * thread and the async methods on a worker thread. Delays and periods are in server ticks (20 per
 * second), and each method returns the Bukkit task id, which cancel accepts to stop a repeating
 * task.
 */
package nl.vellevan.parkplus.spigot.scheduler;

import nl.vellevan.parkplus.ParkPlus;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class ParkPlusScheduler {

    // ==============================================================
    //  ParkPlusScheduler : Sync
    // ==============================================================

    public static int runSync(Runnable runnable) {
        return Bukkit.getScheduler().runTask(plugin(), runnable).getTaskId();
    }

    public static int runSyncLater(Runnable runnable, long delay) {
        return Bukkit.getScheduler().runTaskLater(plugin(), runnable, delay).getTaskId();
    }

    public static int runSyncTimer(Runnable runnable, long delay, long period) {
        return Bukkit.getScheduler().runTaskTimer(plugin(), runnable, delay, period).getTaskId();
    }

    // ==============================================================
    //  ParkPlusScheduler : Async
    // ==============================================================

    public static int runAsync(Runnable runnable) {
        return Bukkit.getScheduler().runTaskAsynchronously(plugin(), runnable).getTaskId();
    }

    public static int runAsyncTimer(Runnable runnable, long delay, long period) {
        return Bukkit.getScheduler().runTaskTimerAsynchronously(plugin(), runnable, delay, period).getTaskId();
    }

    // ==============================================================
    //  ParkPlusScheduler : Cancel
    // ==============================================================

    public static void cancel(int taskId) {
        Bukkit.getScheduler().cancelTask(taskId);
    }

    private static Plugin plugin() {
        return ParkPlus.getInstance().getInvoker();
    }
}
