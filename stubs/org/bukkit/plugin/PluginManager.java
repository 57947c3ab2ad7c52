// Stand-in for the Bukkit API plugin manager (org.bukkit.plugin.PluginManager): registers
// @EventHandler methods and calls every handler whose parameter type accepts the event.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Unlike Bukkit's SimplePluginManager, registering does not refuse a plugin that is not enabled,
 * and calling an event skips Bukkit's check that async events stay off the main thread and sync
 * events on it.
 */
public class PluginManager {
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();
    private final Map<String, Plugin> plugins = new ConcurrentHashMap<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        if (listener == null || plugin == null) {
            throw new IllegalArgumentException("listener and plugin must not be null");
        }
        Set<Method> methods = new LinkedHashSet<>();
        for (Method m : listener.getClass().getMethods()) {
            methods.add(m);
        }
        for (Method m : listener.getClass().getDeclaredMethods()) {
            methods.add(m);
        }
        // The EventHandler priority and ignoreCancelled values are never read here, so handlers
        // run in registration order and a cancelled event still reaches all of them, whereas
        // Bukkit sorts by priority and honours ignoreCancelled.
        for (Method m : methods) {
            if (m.isBridge() || m.isSynthetic() || m.getAnnotation(EventHandler.class) == null) {
                continue;
            }
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                plugin.getLogger().severe(plugin.getName() + " attempted to register an invalid EventHandler method signature \""
                        + m.toGenericString() + "\" in " + listener.getClass());
                continue;
            }
            m.setAccessible(true);
            handlers.add(new Handler(plugin, listener, m, params[0]));
        }
    }

    /** Calls each registered handler whose parameter type is assignable from the event's class. */
    public void callEvent(Event event) {
        for (Handler h : handlers) {
            if (!h.type.isAssignableFrom(event.getClass()) || !h.plugin.isEnabled()) {
                continue;
            }
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException e) {
                report(h, event, e.getCause());
            } catch (Throwable e) {
                report(h, event, e);
            }
        }
    }

    private static void report(Handler h, Event event, Throwable cause) {
        synchronized (System.out) {
            System.out.println("[SEVERE] Could not pass event " + event.getEventName() + " to " + h.plugin.getName());
            cause.printStackTrace(System.out);
        }
    }

    public void unregisterAll(Listener listener) {
        handlers.removeIf(h -> h.listener == listener);
    }

    /** Stand-in only: the launcher records the loaded plugin. */
    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }

    public boolean isPluginEnabled(String name) {
        Plugin p = plugins.get(name);
        return p != null && p.isEnabled();
    }

    private static final class Handler {
        final Plugin plugin;
        final Listener listener;
        final Method method;
        final Class<?> type;

        Handler(Plugin plugin, Listener listener, Method method, Class<?> type) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
            this.type = type;
        }
    }
}
