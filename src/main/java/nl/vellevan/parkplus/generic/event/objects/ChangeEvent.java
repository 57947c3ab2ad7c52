/*
 * Generic Bukkit event holding a value from before a change and one from after, each stored as
 * passed and exposed read-only. Bukkit looks up listeners through the static getHandlerList and
 * dispatches through getHandlers, and both return the same list.
 */
package nl.vellevan.parkplus.generic.event.objects;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ChangeEvent<T> extends Event {

    /**
     * Shared by every subclass shown here, since none of them declares its own handler list.
     */
    private static final HandlerList handlers = new HandlerList();

    private final T old;
    private final T current;

    public ChangeEvent(T old, T current) {
        this.old = old;
        this.current = current;
    }

    public T getOld() {
        return old;
    }

    public T getCurrent() {
        return current;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
