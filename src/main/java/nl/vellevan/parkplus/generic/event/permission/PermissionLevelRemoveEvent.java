/*
 * Fired after a permission level has been removed from the PermissionService; it carries only that
 * level.
 */
package nl.vellevan.parkplus.generic.event.permission;

import nl.vellevan.parkplus.generic.event.objects.PermissionLevelEvent;
import nl.vellevan.parkplus.generic.permission.objects.PermissionLevel;

public class PermissionLevelRemoveEvent extends PermissionLevelEvent {

    public PermissionLevelRemoveEvent(PermissionLevel permissionLevel) {
        super(permissionLevel);
    }
}
