/*
 * Keeps stored copies of attraction data in step when attraction events fire. Each handler writes
 * the change into the owning region's configuration under attractions.<id>. Most handlers also
 * send a StatusChangePacket wrapping a StatusSyncPayload, refresh the status menu or signs, and
 * queue an SQL statement through executeAsync on the remote database. Every handler looks up the
 * region with service.getRegion and uses the result directly, so that region must already be
 * registered when the event fires.
 */
package nl.vellevan.parkplus.spigot.listeners;

import java.util.HashMap;

import nl.vellevan.dataapi.injector.annotations.Inject;
import nl.vellevan.parkplus.generic.attraction.AttractionService;
import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.attraction.objects.Region;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageKey;
import nl.vellevan.parkplus.generic.config.objects.Configuration;
import nl.vellevan.parkplus.generic.database.DatabaseService;
import nl.vellevan.parkplus.generic.event.attraction.AttractionCoverChangeEvent;
import nl.vellevan.parkplus.generic.event.attraction.AttractionCreateEvent;
import nl.vellevan.parkplus.generic.event.attraction.AttractionDescriptionChangeEvent;
import nl.vellevan.parkplus.generic.event.attraction.AttractionDurationChangeEvent;
import nl.vellevan.parkplus.generic.event.attraction.AttractionLocationChangeEvent;
import nl.vellevan.parkplus.generic.event.attraction.AttractionNameChangeEvent;
import nl.vellevan.parkplus.generic.event.attraction.AttractionRegionChangeEvent;
import nl.vellevan.parkplus.generic.event.attraction.AttractionRemoveEvent;
import nl.vellevan.parkplus.generic.event.attraction.AttractionStatusChangeEvent;
import nl.vellevan.parkplus.generic.menu.MenuService;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.network.packet.server.StatusChangePacket;
import nl.vellevan.parkplus.generic.sign.SignService;
import nl.vellevan.parkplus.generic.sync.objects.status.enums.StatusSyncType;
import nl.vellevan.parkplus.generic.sync.objects.status.payload.StatusSyncPayload;
import nl.vellevan.parkplus.generic.waypoint.WayPointService;
import nl.vellevan.parkplus.generic.waypoint.objects.WayPoint;
import nl.vellevan.parkplus.generic.waypoint.objects.data.AttractionWayPointData;
import nl.vellevan.parkplus.spigot.utils.LocationUtil;
import nl.vellevan.parkplus.spigot.utils.StatusMessage;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class AttractionListener implements Listener {

    @Inject private AttractionService service;
    @Inject private NetworkingService network;
    @Inject private DatabaseService database;
    @Inject private ConfigurationService config;
    @Inject private MenuService manager;
    @Inject private WayPointService waypoint;
    @Inject private SignService sign;

    @EventHandler
    public void onCreate(AttractionCreateEvent e) {
        Attraction attraction = e.getAttraction();
        Region region = service.getRegion(attraction.getRegionID());

        // Add to config
        String path = "attractions." + attraction.getID();
        // These keys match the ones onRegionChange writes for the new region. Status is stored by
        // its toString and location through LocationUtil.toString.
        Configuration config = region.getConfiguration();
        config.set(path + ".name", attraction.getName());
        config.set(path + ".description", attraction.getDescription());
        config.set(path + ".cover", attraction.getCover());
        config.set(path + ".status", attraction.getStatus().toString());
        config.set(path + ".duration", attraction.getDuration());
        config.set(path + ".location", LocationUtil.toString(attraction.getLocation()));

        // Network
        network.send(null, new StatusChangePacket(new StatusSyncPayload(StatusSyncType.ATTRACTION_ADD, attraction)));

        // Menu
        manager.getStatusMenu().load();

        // WayPoint
        int range = this.config.getInt(StorageKey.DEFAULT_RANGE);
        // The range is read from DEFAULT_RANGE once, at creation, and passed as a plain int, so
        // later edits to that setting leave this waypoint's range unchanged.
        waypoint.addWayPoint(new WayPoint(attraction.getID(), "ATTRACTION", true, range, attraction.getLocation(), new AttractionWayPointData(attraction)));

        // Register into database
        database.executeAsync("remote", "INSERT IGNORE INTO attractions(id, region_id, name, cover, description, status_id, duration) VALUES (?,?,?,?,?,?,?)", new HashMap<Integer, Object>() {{
            // Keys 1 to 7 are the placeholder positions of the INSERT, in order. Status goes to
            // the database as getID, while the config holds its toString. If id is a key and
            // already exists, INSERT IGNORE leaves that row untouched instead of failing.
            put(1, attraction.getID());
            put(2, attraction.getRegionID());
            put(3, attraction.getName());
            put(4, attraction.getCover());
            put(5, attraction.getDescription());
            put(6, attraction.getStatus().getID());
            put(7, attraction.getDuration());
        }});
    }

    @EventHandler
    public void onRegionChange(AttractionRegionChangeEvent e) {
        Attraction attraction = e.getAttraction();

        // Remove from old region memory & config
        Region region = service.getRegion(e.getOld());
        // The attraction is first detached from the old region and its whole attractions.<id>
        // entry there is set to null. Only then is it added to the new region with every key
        // rewritten, so the data never sits in both region configs at once.
        region.removeAttraction(attraction.getID());
        Configuration config = region.getConfiguration();
        config.set("attractions." + attraction.getID(), null);

        // Add to new region memory & config
        region = service.getRegion(e.getCurrent());
        region.addAttraction(attraction);
        String path = "attractions." + attraction.getID();
        config = region.getConfiguration();
        config.set(path + ".name", attraction.getName());
        config.set(path + ".description", attraction.getDescription());
        config.set(path + ".cover", attraction.getCover());
        config.set(path + ".status", attraction.getStatus().toString());
        config.set(path + ".duration", attraction.getDuration());
        config.set(path + ".location", LocationUtil.toString(attraction.getLocation()));

        // Network
        HashMap<String, Object> map = new HashMap<>();
        // The sync payload is an id/value map, here carrying the new region ID. The name,
        // description, cover, status and duration handlers use the same shape.
        map.put("id", attraction.getID());
        map.put("value", e.getCurrent());
        network.send(null, new StatusChangePacket(new StatusSyncPayload(StatusSyncType.ATTRACTION_REGION_ID, map)));

        // Menu
        manager.getStatusMenu().load();

        // Database
        database.executeAsync("remote", "UPDATE attractions SET region_id=? WHERE id=?", new HashMap<Integer, Object>() {{
            put(1, e.getCurrent());
            put(2, attraction.getID());
        }});
    }

    @EventHandler
    public void onNameChange(AttractionNameChangeEvent e) {
        Attraction attraction = e.getAttraction();

        // Save to config
        Region region = service.getRegion(attraction.getRegionID());
        Configuration config = region.getConfiguration();
        config.set("attractions." + attraction.getID() + ".name", e.getCurrent());

        // Network
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", attraction.getID());
        // The config and database keep the name with its color codes, but the network payload gets
        // the result of Text.strip, so receivers see plain text.
        map.put("value", Text.strip(e.getCurrent()));
        network.send(null, new StatusChangePacket(new StatusSyncPayload(StatusSyncType.ATTRACTION_NAME, map)));

        // Update status menu
        manager.getStatusMenu().updateAttraction(attraction);

        // Update sign
        sign.update(attraction);

        // Database
        database.executeAsync("remote", "UPDATE attractions SET name=? WHERE id=?", new HashMap<Integer, Object>() {{
            put(1, e.getCurrent());
            put(2, attraction.getID());
        }});
    }

    @EventHandler
    public void onDescriptionChange(AttractionDescriptionChangeEvent e) {
        // Description changes refresh no menu or sign here, and neither do cover or duration
        // changes; only config, network and database are touched.
        Attraction attraction = e.getAttraction();

        // Save to config
        Region region = service.getRegion(attraction.getRegionID());
        Configuration config = region.getConfiguration();
        config.set("attractions." + attraction.getID() + ".description", e.getCurrent());

        // Network
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", attraction.getID());
        map.put("value", e.getCurrent());
        network.send(null, new StatusChangePacket(new StatusSyncPayload(StatusSyncType.ATTRACTION_DESCRIPTION, map)));

        // Database
        database.executeAsync("remote", "UPDATE attractions SET description=? WHERE id=?", new HashMap<Integer, Object>() {{
            put(1, e.getCurrent());
            put(2, attraction.getID());
        }});
    }

    @EventHandler
    public void onCoverChange(AttractionCoverChangeEvent e) {
        Attraction attraction = e.getAttraction();

        // Save to config
        Region region = service.getRegion(attraction.getRegionID());
        Configuration config = region.getConfiguration();
        config.set("attractions." + attraction.getID() + ".cover", e.getCurrent());

        // Network
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", attraction.getID());
        map.put("value", e.getCurrent());
        network.send(null, new StatusChangePacket(new StatusSyncPayload(StatusSyncType.ATTRACTION_COVER, map)));

        // Database
        database.executeAsync("remote", "UPDATE attractions SET cover=? WHERE id=?", new HashMap<Integer, Object>() {{
            put(1, e.getCurrent());
            put(2, attraction.getID());
        }});
    }

    @EventHandler
    public void onStatusChange(AttractionStatusChangeEvent e) {
        // Save to config
        Attraction attraction = e.getAttraction();
        Region region = service.getRegion(attraction.getRegionID());
        Configuration config = region.getConfiguration();
        // The new status takes three forms: its toString in the config, the Status object itself
        // in the payload, and getID in the database.
        config.set("attractions." + attraction.getID() + ".status", e.getCurrent().toString());

        // Network
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", attraction.getID());
        map.put("value", e.getCurrent());
        network.send(null, new StatusChangePacket(new StatusSyncPayload(StatusSyncType.ATTRACTION_STATUS_ID, map)));

        // Update status menu
        manager.getStatusMenu().updateAttraction(attraction);

        // Update Sign
        sign.update(attraction);

        // Database
        database.executeAsync("remote", "UPDATE attractions SET status_id=? WHERE id=?", new HashMap<Integer, Object>() {{
            // The status broadcast is called only after the database update has been queued, and
            // it is the last step of this handler.
            put(1, e.getCurrent().getID());
            put(2, attraction.getID());
        }});

        // Broadcast
        StatusMessage.broadcast(attraction);

    }

    @EventHandler
    public void onDurationChange(AttractionDurationChangeEvent e) {
        Attraction attraction = e.getAttraction();

        // Save to config
        Region region = service.getRegion(attraction.getRegionID());
        Configuration config = region.getConfiguration();
        config.set("attractions." + attraction.getID() + ".duration", e.getCurrent());

        // Network
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", attraction.getID());
        map.put("value", e.getCurrent());
        network.send(null, new StatusChangePacket(new StatusSyncPayload(StatusSyncType.ATTRACTION_DURATION, map)));

        // Database
        database.executeAsync("remote", "UPDATE attractions SET duration=? WHERE id=?", new HashMap<Integer, Object>() {{
            put(1, e.getCurrent());
            put(2, attraction.getID());
        }});
    }

    @EventHandler
    public void onLocationChange(AttractionLocationChangeEvent e) {
        // Save to config
        Attraction attraction = e.getAttraction();
        Region region = service.getRegion(attraction.getRegionID());
        Configuration config = region.getConfiguration();
        // Location changes touch only the config and the waypoint. No packet is sent and no
        // database statement is queued.
        config.set("attractions." + attraction.getID() + ".location", LocationUtil.toString(e.getCurrent()));

        // Change way point location
        WayPoint point = waypoint.getWayPoint(attraction.getID());
        // Attractions without a waypoint still keep the new location in the config, because the
        // save above runs before this early return.
        if(point == null) return;
        point.setLocation(e.getCurrent());
    }

    @EventHandler
    public void onRemove(AttractionRemoveEvent e) {
        // Remove from Config
        Attraction attraction = e.getAttraction();
        Region region = service.getRegion(attraction.getRegionID());
        Configuration config = region.getConfiguration();
        // The whole attractions.<id> entry is set to null in one call, rather than clearing each
        // key.
        config.set("attractions." + attraction.getID(), null);

        // Network
        network.send(null, new StatusChangePacket(new StatusSyncPayload(StatusSyncType.ATTRACTION_REMOVE, attraction.getID())));

        // Menu
        manager.getStatusMenu().load();

        // Sign
        sign.remove(attraction);

        // WayPoint
        waypoint.removeWayPoint(attraction.getID());

        // Remove from database
        database.executeAsync("remote", "DELETE attractions, ridecounts FROM attractions LEFT JOIN ridecounts ON attractions.id=ridecounts.attraction_id WHERE attractions.id=?", new HashMap<Integer, Object>() {{
            // The LEFT JOIN lets this multi-table DELETE remove the attraction row even when it
            // has no ridecounts rows. When such rows do exist, it also removes every ridecounts
            // row for that attraction.
            put(1, attraction.getID());
        }});
    }
}
