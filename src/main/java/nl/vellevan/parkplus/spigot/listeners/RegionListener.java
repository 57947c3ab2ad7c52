/*
 * Mirrors region create, rename and remove events into the REGIONS config file, a
 * StatusChangePacket sent through the networking service with a null first argument, and the
 * remote database, while keeping the status menu in step. Each handler takes the region from the
 * event and runs the same order: config first, then network, then menu, then an async database
 * statement.
 */
package nl.vellevan.parkplus.spigot.listeners;

import java.util.HashMap;

import nl.vellevan.dataapi.injector.annotations.Inject;
import nl.vellevan.parkplus.generic.attraction.objects.Region;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageLocation;
import nl.vellevan.parkplus.generic.database.DatabaseService;
import nl.vellevan.parkplus.generic.event.region.RegionCreateEvent;
import nl.vellevan.parkplus.generic.event.region.RegionNameChangeEvent;
import nl.vellevan.parkplus.generic.event.region.RegionRemoveEvent;
import nl.vellevan.parkplus.generic.menu.MenuService;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.network.packet.server.StatusChangePacket;
import nl.vellevan.parkplus.generic.sync.objects.status.enums.StatusSyncType;
import nl.vellevan.parkplus.generic.sync.objects.status.payload.StatusSyncPayload;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class RegionListener implements Listener {

    @Inject
    private MenuService manager;

    @Inject
    private ConfigurationService config;

    @Inject
    private DatabaseService database;

    @Inject
    private NetworkingService network;

    @EventHandler
    public void onCreate(RegionCreateEvent e) {
        Region region = e.getRegion();

        // The name is stored under regions.<id>.name, and the remove handler clears the whole
        // regions.<id> section.
        config.set(StorageLocation.REGIONS, "regions." + region.getID() + ".name", region.getName());

        network.send(null, new StatusChangePacket(new StatusSyncPayload(StatusSyncType.REGION_ADD, region)));

        // A new region changes the menu layout, so the whole status menu is reloaded rather than a
        // single entry.
        manager.getStatusMenu().load();

        // Database
        database.executeAsync("remote", "INSERT IGNORE INTO regions(id, name) VALUES (?,?)", new HashMap<Integer, Object>() {{
            // INSERT IGNORE leaves an existing row with the same id unchanged instead of failing.
            put(1, region.getID());
            put(2, region.getName());
        }});
    }

    @EventHandler
    public void onNameChange(RegionNameChangeEvent e) {
        Region region = e.getRegion();

        config.set(StorageLocation.REGIONS, "regions." + region.getID() + ".name", region.getName());

        HashMap<String, Object> map = new HashMap<>();
        map.put("id", region.getID());
        // Peers receive the name with color codes stripped, while config and the database keep the
        // colored name.
        map.put("value", Text.strip(region.getName()));

        network.send(null, new StatusChangePacket(new StatusSyncPayload(StatusSyncType.REGION_NAME, map)));

        // Only this region's menu entry is refreshed, because a rename does not change the layout.
        manager.getStatusMenu().updateRegion(region);

        // Database
        database.executeAsync("remote", "UPDATE regions SET name=? WHERE id=?", new HashMap<Integer, Object>() {{
            put(1, region.getName());
            put(2, region.getID());
        }});
    }

    @EventHandler
    public void onRemove(RegionRemoveEvent e) {
        Region region = e.getRegion();

        // The region's own configuration is deleted first. Setting its key in the shared REGIONS
        // file to null then removes the whole regions.<id> section.
        region.getConfiguration().delete();

        config.set(StorageLocation.REGIONS, "regions." + region.getID(), null);

        network.send(null, new StatusChangePacket(new StatusSyncPayload(StatusSyncType.REGION_REMOVE, region.getID())));

        manager.getStatusMenu().load();

        // Database
        database.executeAsync("remote", "DELETE regions, attractions, ridecounts FROM regions LEFT JOIN attractions ON regions.id=attractions.region_id LEFT JOIN ridecounts ON attractions.id=ridecounts.attraction_id WHERE regions.id=?", new HashMap<Integer, Object>() {{
            // The multi-table DELETE uses LEFT JOINs, so the region row is removed even when it
            // has no attractions or ride counts. Its attractions and their ridecounts rows are
            // removed with it.
            put(1, region.getID());
        }});
    }

}
