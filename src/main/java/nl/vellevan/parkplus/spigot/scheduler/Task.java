/*
 * The result of work that finishes later, usually on another thread. The worker completes it once
 * with success or fail, and the matching callback then runs on the worker's thread. A callback
 * set after the task has already completed runs at once on the thread that sets it, so a caller
 * never misses the outcome however late it registers.
 */
package nl.vellevan.parkplus.spigot.scheduler;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import nl.vellevan.parkplus.generic.error.ErrorCode;

public class Task<T> {

    private Consumer<T> whenSuccessful;
    private BiConsumer<ErrorCode, String> whenFails;

    private boolean completed = false;
    private boolean failed = false;
    private T result;
    private ErrorCode error;

    // ==============================================================
    //  Task : Completion
    // ==============================================================

    public void success(T result) {
        Consumer<T> callback;
        synchronized (this) {
            if (completed) return;
            this.completed = true;
            this.result = result;
            callback = this.whenSuccessful;
        }
        if (callback != null) callback.accept(result);
    }

    /**
     * The failure callback receives the code and, as its message, null: the callers only have the
     * code to pass.
     */
    public void fail(ErrorCode error) {
        BiConsumer<ErrorCode, String> callback;
        synchronized (this) {
            if (completed) return;
            this.completed = true;
            this.failed = true;
            this.error = error;
            callback = this.whenFails;
        }
        if (callback != null) callback.accept(error, null);
    }

    // ==============================================================
    //  Task : Callbacks
    // ==============================================================

    public Task<T> setWhenSuccessful(Consumer<T> whenSuccessful) {
        boolean run;
        synchronized (this) {
            this.whenSuccessful = whenSuccessful;
            run = completed && !failed;
        }
        if (run && whenSuccessful != null) whenSuccessful.accept(result);
        return this;
    }

    public Task<T> setWhenFails(BiConsumer<ErrorCode, String> whenFails) {
        boolean run;
        synchronized (this) {
            this.whenFails = whenFails;
            run = completed && failed;
        }
        if (run && whenFails != null) whenFails.accept(error, null);
        return this;
    }
}
