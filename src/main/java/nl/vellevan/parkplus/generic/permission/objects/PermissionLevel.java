/*
 * Describes one permission level: an ID, a kind, and for non-admin kinds a PermissionInteger of
 * granted features. The no-argument constructor builds the admin level at number -1 with no bit
 * set, so it can do everything and ignores grant and revoke. The two-argument form builds a guest
 * level at 0, and the four-argument form a numbered level tied to a permission node. Grant and
 * revoke change the bits first, then fire an event through EventService.
 */
package nl.vellevan.parkplus.generic.permission.objects;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.event.EventService;
import nl.vellevan.parkplus.generic.event.permission.PermissionLevelGrantEvent;
import nl.vellevan.parkplus.generic.event.permission.PermissionLevelRevokeEvent;
import nl.vellevan.parkplus.generic.permission.enums.PermissionLevelType;
import nl.vellevan.parkplus.generic.permission.enums.PermissionType;

public class PermissionLevel {
    
    private final String id;
    private final PermissionLevelType type;
    private final PermissionInteger pi;
    private final String permission;
    private final int level;

    /*  Administrator */
    public PermissionLevel() { this.id = "ADMIN"; this.type = PermissionLevelType.ADMIN; this.pi = null; this.permission = null; this.level = -1; }
    public PermissionLevel(String id, int value) { this.id = id; this.type = PermissionLevelType.GUEST; this.pi = new PermissionInteger(value); this.permission = null; this.level = 0; }
    public PermissionLevel(String id, int value, String permission, int level) { this.id = id; this.type = PermissionLevelType.LEVEL; this.pi = new PermissionInteger(value); this.permission = permission; this.level = level; }
    public String getID() { return id; }
    public PermissionLevelType getType() { return type; }
    public String getPermission() { return permission; }
    public int getLevel() { return level; }

    public PermissionLevel grant(PermissionType type) {
        if (type == null || pi == null) return this;
        pi.grant(type); ParkPlus.get(EventService.class).call(new PermissionLevelGrantEvent(this, type));
        return this;
    }

    public PermissionLevel revoke(PermissionType type) {
        if (type == null || pi == null) return this;
        pi.revoke(type);
        ParkPlus.get(EventService.class).call(new PermissionLevelRevokeEvent(this, type));
        return this;
     }

    public boolean can(PermissionType type) {
        if (type == null) return false;
        // Admin levels have no PermissionInteger, so they allow any non-null type.
        if (pi != null) return pi.can(type);
        return true;
    }

    public int getPermissionInteger() {
        if (pi != null) return pi.getValue();
        // -1 stands for a level without a bit set, i.e. the admin level.
        return -1;
    }
}
