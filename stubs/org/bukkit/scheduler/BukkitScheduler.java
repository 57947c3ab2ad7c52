// Stand-in for the Bukkit API scheduler (org.bukkit.scheduler.BukkitScheduler). Sync tasks run on
// one "Server thread"; async tasks on a pool. Delays and periods are in ticks of 50 ms.
package org.bukkit.scheduler;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.plugin.Plugin;

/**
 * CraftBukkit runs sync tasks from the server's tick loop, but here delays and periods are
 * wall-clock times of 50 ms a tick on executors, so a late main thread makes fixed-rate runs catch
 * up instead of skipping.
 */
public class BukkitScheduler {
    public static final long TICK_MILLIS = 50;

    private final AtomicInteger ids = new AtomicInteger(1);
    private final AtomicInteger asyncThreads = new AtomicInteger(1);
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
    private volatile Thread mainThread;

    private final ScheduledThreadPoolExecutor main = new ScheduledThreadPoolExecutor(1, r -> {
        Thread t = new Thread(r, "Server thread");
        mainThread = t;
        return t;
    });
    /** Only measures async delays and periods; the work itself goes to the async pool. */
    private final ScheduledThreadPoolExecutor timer = new ScheduledThreadPoolExecutor(1, r -> {
        Thread t = new Thread(r, "Scheduler timer");
        t.setDaemon(true);
        return t;
    });
    private final ExecutorService async = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "Craft Scheduler Thread - " + asyncThreads.getAndIncrement());
        t.setDaemon(true);
        return t;
    });

    public BukkitScheduler() {
        main.setRemoveOnCancelPolicy(true);
        timer.setRemoveOnCancelPolicy(true);
        main.prestartCoreThread();
    }

    // --- sync

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskLater(plugin, task, 0);
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        Task t = newTask(plugin, task, true, false);
        t.future = submit(() -> main.schedule(t, ticksToMillis(delay), TimeUnit.MILLISECONDS));
        return t;
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        Task t = newTask(plugin, task, true, true);
        // In CraftBukkit a period of -1 or lower makes a one-shot task; Math.max here turns any
        // period under 1 into a run every tick.
        t.future = submit(() -> main.scheduleAtFixedRate(t, ticksToMillis(delay), Math.max(1, period) * TICK_MILLIS, TimeUnit.MILLISECONDS));
        return t;
    }

    public <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task) {
        // The plugin argument is not used and the call gets no task id, so cancelTasks(plugin)
        // does not reach it, whereas Bukkit tracks it as a task of that plugin.
        return submit(() -> main.submit(task));
    }

    // --- async

    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return runTaskLaterAsynchronously(plugin, task, 0);
    }

    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        Task t = newTask(plugin, task, false, false);
        if (delay <= 0) {
            t.future = submit(() -> async.submit(t));
        } else {
            t.future = submit(() -> timer.schedule(() -> execAsync(t), ticksToMillis(delay), TimeUnit.MILLISECONDS));
        }
        return t;
    }

    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        Task t = newTask(plugin, task, false, true);
        t.future = submit(() -> timer.scheduleAtFixedRate(() -> {
            // A repeating async task never overlaps with its own previous run.
            if (t.running.compareAndSet(false, true)) {
                execAsync(() -> {
                    try {
                        t.run();
                    } finally {
                        t.running.set(false);
                    }
                });
            }
        }, ticksToMillis(delay), Math.max(1, period) * TICK_MILLIS, TimeUnit.MILLISECONDS));
        return t;
    }

    // --- control

    public void cancelTask(int taskId) {
        Task t = tasks.get(taskId);
        if (t != null) {
            t.cancel();
        }
    }

    public void cancelTasks(Plugin plugin) {
        for (Task t : tasks.values()) {
            if (t.owner == plugin) {
                t.cancel();
            }
        }
    }

    public boolean isQueued(int taskId) {
        return tasks.containsKey(taskId);
    }

    public boolean isPrimaryThread() {
        return Thread.currentThread() == mainThread;
    }

    /** Stand-in only: runs the action on the main thread and waits for it (runs inline on it). */
    public void runOnMainAndWait(Runnable action) throws Exception {
        if (isPrimaryThread()) {
            action.run();
            return;
        }
        main.submit(action).get();
    }

    /** Stand-in only: stops all tasks; waits up to the given time for running async work. */
    public void shutdown(long waitMillis) {
        for (Task t : tasks.values()) {
            t.cancel();
        }
        main.shutdown();
        timer.shutdownNow();
        async.shutdown();
        try {
            main.awaitTermination(waitMillis, TimeUnit.MILLISECONDS);
            async.awaitTermination(waitMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        main.shutdownNow();
        async.shutdownNow();
    }

    // --- internals

    private static long ticksToMillis(long ticks) {
        return Math.max(0, ticks) * TICK_MILLIS;
    }

    private Task newTask(Plugin plugin, Runnable runnable, boolean sync, boolean repeating) {
        // Bukkit also rejects a null plugin and one that is not enabled; only the runnable is
        // checked here.
        if (runnable == null) {
            throw new IllegalArgumentException("Task cannot be null");
        }
        Task t = new Task(ids.getAndIncrement(), plugin, runnable, sync, repeating);
        tasks.put(t.id, t);
        return t;
    }

    private void execAsync(Runnable r) {
        try {
            async.execute(r);
        } catch (RejectedExecutionException ignored) {
            // shutting down
        }
    }

    private <F> F submit(Callable<F> schedule) {
        try {
            return schedule.call();
        } catch (RejectedExecutionException e) {
            throw new IllegalStateException("The scheduler has been shut down", e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private final class Task implements BukkitTask, Runnable {
        private final int id;
        private final Plugin owner;
        private final Runnable runnable;
        private final boolean sync;
        private final boolean repeating;
        private final AtomicBoolean running = new AtomicBoolean();
        private volatile boolean cancelled;
        private volatile Future<?> future;

        Task(int id, Plugin owner, Runnable runnable, boolean sync, boolean repeating) {
            this.id = id;
            this.owner = owner;
            this.runnable = runnable;
            this.sync = sync;
            this.repeating = repeating;
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            try {
                runnable.run();
            } catch (Throwable e) {
                synchronized (System.out) {
                    System.out.println("[WARN] Task #" + id + " for " + (owner == null ? "?" : owner.getName())
                            + " generated an exception");
                    e.printStackTrace(System.out);
                }
            } finally {
                if (!repeating) {
                    tasks.remove(id);
                }
            }
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public Plugin getOwner() {
            return owner;
        }

        @Override
        public boolean isSync() {
            return sync;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void cancel() {
            cancelled = true;
            tasks.remove(id);
            Future<?> f = future;
            if (f != null) {
                f.cancel(false);
            }
        }
    }
}
