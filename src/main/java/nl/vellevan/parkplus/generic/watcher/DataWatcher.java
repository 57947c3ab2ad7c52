/*
 * Samples a value at a fixed period and runs a task whenever it changes. The repeating timer
 * starts in the constructor, on the main thread or on a worker thread as chosen, and runs until
 * stop. Each run asks the feeder for the current value and the checker whether it is unchanged
 * from the previous sample; only a changed value is kept and handed to the task. Until a feeder is
 * set the runs do nothing, and without a checker every sample counts as a change.
 */
package nl.vellevan.parkplus.generic.watcher;

import java.util.function.BiPredicate;
import java.util.function.Consumer;
import java.util.function.Supplier;

import nl.vellevan.parkplus.spigot.scheduler.ParkPlusScheduler;

public class DataWatcher<T> {

    private final int taskId;

    private Supplier<T> feeder;
    /**
     * Called with the previous and the current sample; true means unchanged. The previous sample
     * is null on the first run.
     */
    private BiPredicate<T, T> checker;
    private Consumer<T> task;

    private T previous;

    // ==============================================================
    //  DataWatcher : Constructor
    // ==============================================================

    /**
     * @param async  run the sampling on a worker thread instead of the main thread
     * @param period ticks between two samples
     */
    public DataWatcher(boolean async, int period) {
        if (async) {
            this.taskId = ParkPlusScheduler.runAsyncTimer(this::run, period, period);
        } else {
            this.taskId = ParkPlusScheduler.runSyncTimer(this::run, period, period);
        }
    }

    // ==============================================================
    //  DataWatcher : Methods
    // ==============================================================

    private void run() {
        if (feeder == null) return;

        T current = feeder.get();
        if (checker != null && checker.test(previous, current)) return;

        previous = current;
        if (task != null) task.accept(current);
    }

    public void setFeeder(Supplier<T> feeder) {
        this.feeder = feeder;
    }

    public void setChecker(BiPredicate<T, T> checker) {
        this.checker = checker;
    }

    public void setTask(Consumer<T> task) {
        this.task = task;
    }

    public void stop() {
        ParkPlusScheduler.cancel(taskId);
    }
}
