/*
 * Bukkit event carrying one PermissionLevel. Unlike the ChangeEvent family, it holds no old and
 * current pair and keeps a handler list of its own.
 */
package nl.vellevan.parkplus.generic.event.objects;

import nl.vellevan.parkplus.generic.permission.objects.PermissionLevel;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PermissionLevelEvent extends Event {

    /**
     * Separate from ChangeEvent's list, so listeners for this event are registered and dispatched
     * independently of the change events.
     */
    private static final HandlerList handlers = new HandlerList();

    private final PermissionLevel permissionLevel;

    public PermissionLevelEvent(PermissionLevel permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public PermissionLevel getPermissionLevel() {
        return permissionLevel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

}
