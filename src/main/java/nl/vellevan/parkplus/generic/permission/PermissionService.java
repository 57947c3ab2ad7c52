/*
 * Keeps a registry of permission levels indexed two ways, by string ID and by level number, and
 * keeps both maps in step on add and remove. Adding a level fires a create event through
 * EventService, and removing by number fires a remove event. getLevel(Player) resolves a player to
 * a level: operators get the entry at -1, others get the highest-numbered LEVEL-type entry whose
 * permission node they hold, and the fallback is the entry at 0. init registers the ADMIN level at
 * -1 and the levels saved in permissions.yml.
 */
package nl.vellevan.parkplus.generic.permission;

import java.util.HashMap;
import java.util.Map;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageLocation;
import nl.vellevan.parkplus.generic.event.EventService;
import nl.vellevan.parkplus.generic.event.permission.PermissionLevelCreateEvent;
import nl.vellevan.parkplus.generic.event.permission.PermissionLevelRemoveEvent;
import nl.vellevan.parkplus.generic.permission.enums.PermissionLevelType;
import nl.vellevan.parkplus.generic.permission.objects.PermissionLevel;
import nl.vellevan.parkplus.generic.service.interfaces.IService;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class PermissionService implements IService {

    /**
     * Index by ID; every level that addLevel accepts is stored here and in levels, under its ID
     * and its number.
     */
    private final Map<String, PermissionLevel> permissionLevels = new HashMap<>();
    private final Map<Integer, PermissionLevel> levels = new HashMap<>();

    /**
     * Registers the ADMIN level and reads back the levels that PermissionListener stores under
     * permissions.<id>: level 0 is the guest level, any other number a LEVEL entry.
     */
    @Override
    public void init() {
        addLevel(new PermissionLevel());
        ConfigurationSection section = ParkPlus.get(ConfigurationService.class)
                .getSection(StorageLocation.PERMISSIONS, "permissions");
        if (section == null) return;

        for (String id : section.getKeys(false)) {
            int level = section.getInt(id + ".level");
            int value = section.getInt(id + ".value");
            addLevel(level == 0 ? new PermissionLevel(id, value)
                    : new PermissionLevel(id, value, section.getString(id + ".permission"), level));
        }
    }

    public void addLevel(PermissionLevel level) {
        if (level == null) return;
        // Rejects a level whose number or ID is already taken, so neither map overwrites an entry
        // and the two stay consistent.
        if (hasLevel(level.getLevel())) return;
        if (hasLevel(level.getID())) return;

        permissionLevels.put(level.getID(), level);
        levels.put(level.getLevel(), level);

        ParkPlus.get(EventService.class).call(new PermissionLevelCreateEvent(level));
    }

    public boolean hasLevel(int level) { return levels.containsKey(level); }
    public boolean hasLevel(String id) { return id != null && !id.isEmpty() && permissionLevels.containsKey(id); }

    public PermissionLevel getLevel(int level) { return levels.get(level); }
    public PermissionLevel getLevel(String id) { return permissionLevels.get(id); }
    public PermissionLevel getLevel(Player player) {
        if (player == null) return null;
        if (player.isOp()) return getLevel(-1);

        /* Get permission level by level integer bigger than current */
        PermissionLevel pl = null;
        for (PermissionLevel level : levels.values()) {
            if (level.getType() != PermissionLevelType.LEVEL) continue;
            // Keeps the highest number seen, whatever the iteration order; e.g. with levels 1 and
            // 3 both granted, 3 replaces 1, and 1 is skipped once 3 is held.
            if (pl != null && level.getLevel() < pl.getLevel()) continue;
            if (!player.hasPermission(level.getPermission())) continue;

            pl = level;
        }

        // No LEVEL entry matched, so the player gets whatever is registered at 0, or null if
        // nothing is.
        if (pl == null) return getLevel(0);
        return pl;
    }
    public Map<Integer, PermissionLevel> getLevels() { return levels; }

    public PermissionLevel removeLevel(int level) {
        PermissionLevel pl = levels.remove(level);
        if (pl == null) return null;

        permissionLevels.remove(pl.getID());
        ParkPlus.get(EventService.class).call(new PermissionLevelRemoveEvent(pl));
        return pl;
    }

    public void removeLevel(String id) {
        PermissionLevel pl = permissionLevels.remove(id);
        if (pl == null) return;

        levels.remove(pl.getLevel());
    }
}
