/*
 * Mirrors permission level changes into the PERMISSIONS storage under permissions.<id>. Creation
 * writes the level, the permission integer and, for nonzero levels, the permission string. Grant
 * and revoke rewrite only the integer, and removal sets the whole entry to null.
 */
package nl.vellevan.parkplus.spigot.listeners;

import nl.vellevan.dataapi.injector.annotations.Inject;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageLocation;
import nl.vellevan.parkplus.generic.event.permission.PermissionLevelCreateEvent;
import nl.vellevan.parkplus.generic.event.permission.PermissionLevelGrantEvent;
import nl.vellevan.parkplus.generic.event.permission.PermissionLevelRemoveEvent;
import nl.vellevan.parkplus.generic.event.permission.PermissionLevelRevokeEvent;
import nl.vellevan.parkplus.generic.permission.enums.PermissionLevelType;
import nl.vellevan.parkplus.generic.permission.objects.PermissionLevel;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PermissionListener implements Listener {

    @Inject private ConfigurationService config;

    @EventHandler
    public void onCreate(PermissionLevelCreateEvent e) {
        PermissionLevel level = e.getPermissionLevel();
        // ADMIN levels return before any write, so creating one stores nothing here.
        if(level.getType() == PermissionLevelType.ADMIN) return;
        String path = "permissions." + level.getID();
        config.set(StorageLocation.PERMISSIONS, path + ".level", level.getLevel());
        config.set(StorageLocation.PERMISSIONS, path + ".value", level.getPermissionInteger());
        // A level of 0 gets only the level and value keys; no permission string is stored for it.
        if(level.getLevel() == 0) return;
        config.set(StorageLocation.PERMISSIONS, path + ".permission", level.getPermission());
    }

    @EventHandler
    public void onGrant(PermissionLevelGrantEvent e) {
        PermissionLevel level = e.getPermissionLevel();
        // The value written is the integer read from the level object after the change, not a
        // delta carried by the event. Revoke writes the same key in the same way.
        config.set(StorageLocation.PERMISSIONS, "permissions." + level.getID() + ".value", level.getPermissionInteger());
    }

    @EventHandler
    public void onRevoke(PermissionLevelRevokeEvent e) {
        PermissionLevel level = e.getPermissionLevel();
        config.set(StorageLocation.PERMISSIONS, "permissions." + level.getID() + ".value", level.getPermissionInteger());
    }

    @EventHandler
    public void onRemove(PermissionLevelRemoveEvent e) {
        PermissionLevel level = e.getPermissionLevel();
        // The whole permissions.<id> entry is set to null in one call, covering level, value and
        // permission together.
        config.set(StorageLocation.PERMISSIONS, "permissions." + level.getID(), null);
    }

}
