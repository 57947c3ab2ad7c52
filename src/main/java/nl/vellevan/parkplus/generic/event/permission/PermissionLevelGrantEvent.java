/*
 * Fired after a PermissionType has been grantd on a permission level. The level's bits are already
 * changed when it fires, so getPermissionLevel reflects the new permission integer.
 */
package nl.vellevan.parkplus.generic.event.permission;

import nl.vellevan.parkplus.generic.event.objects.PermissionLevelEvent;
import nl.vellevan.parkplus.generic.permission.enums.PermissionType;
import nl.vellevan.parkplus.generic.permission.objects.PermissionLevel;

public class PermissionLevelGrantEvent extends PermissionLevelEvent {

    private final PermissionType type;

    public PermissionLevelGrantEvent(PermissionLevel permissionLevel, PermissionType type) {
        super(permissionLevel);
        this.type = type;
    }

    public PermissionType getType() {
        return type;
    }
}
