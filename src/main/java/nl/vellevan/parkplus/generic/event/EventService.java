/*
 * Fires Bukkit events on the server's main thread and can run a callback after the event's
 * listeners have returned. A call made on the main thread dispatches and runs the callback inline.
 * A call from any other thread schedules a main-thread task to dispatch, and that task then hands
 * the callback back to an asynchronous task.
 */
package nl.vellevan.parkplus.generic.event;

import nl.vellevan.parkplus.generic.service.interfaces.IService;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class EventService implements IService {

    private final Plugin plugin;

    public EventService(Plugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Call Event
     *
     * @param event event to call
     */
    public void call(Event event) {
        call(event, null);
    }

    /**
     * Call Event
     *
     * @param event event to call
     */
    public void call(Event event, Runnable callback) {
        PluginManager pm = Bukkit.getPluginManager();
        // Synchronous Bukkit events must be fired on the main thread, so calls from other threads
        // are rescheduled.
        if(Bukkit.isPrimaryThread()) {
            pm.callEvent(event);
            if(callback != null) {
                callback.run();
            }
        } else {
            Bukkit.getScheduler().runTask(plugin, () -> {
                pm.callEvent(event);
                if(callback != null) {
                    // The callback starts only after callEvent has returned, and it runs off the
                    // main thread, as its caller did.
                    Bukkit.getScheduler().runTaskAsynchronously(plugin, callback);
                }
            });
        }

    }
}
