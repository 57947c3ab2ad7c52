/*
 * Fired after a permission level has been added to the PermissionService; it carries only that
 * level.
 */
package nl.vellevan.parkplus.generic.event.permission;

import nl.vellevan.parkplus.generic.event.objects.PermissionLevelEvent;
import nl.vellevan.parkplus.generic.permission.objects.PermissionLevel;

public class PermissionLevelCreateEvent extends PermissionLevelEvent {

    public PermissionLevelCreateEvent(PermissionLevel permissionLevel) {
        super(permissionLevel);
    }
}
