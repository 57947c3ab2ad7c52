/*
 * Keeps the plugin's regions and attractions in memory. init first loads the status settings,
 * then reads every region from regions.yml (regions.<id>.name) and, from each region's own file
 * attractions/<id>.yml, that region's attractions (attractions.<id>.name, description, cover,
 * status, duration and location). Each attraction is kept both in its region and in a flat map
 * by id. Later edits are written back to the same files by the region and attraction listeners.
 * The statuses, regions and attractions are also inserted into the remote database when absent,
 * so that the listeners' UPDATE statements find their rows.
 */
package nl.vellevan.parkplus.generic.attraction;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.attraction.enums.Status;
import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.attraction.objects.Region;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageKey;
import nl.vellevan.parkplus.generic.config.enums.StorageLocation;
import nl.vellevan.parkplus.generic.config.objects.Configuration;
import nl.vellevan.parkplus.generic.database.DatabaseService;
import nl.vellevan.parkplus.generic.service.interfaces.IService;
import nl.vellevan.parkplus.generic.waypoint.WayPointService;
import nl.vellevan.parkplus.generic.waypoint.objects.WayPoint;
import nl.vellevan.parkplus.generic.waypoint.objects.data.AttractionWayPointData;
import nl.vellevan.parkplus.spigot.logger.ParkPlusLogger;
import nl.vellevan.parkplus.spigot.utils.LocationUtil;

import org.bukkit.configuration.ConfigurationSection;

public class AttractionService implements IService {

    /**
     * Both maps keep the order in which the files list their entries.
     */
    private final Map<String, Region> regions = new LinkedHashMap<>();
    private final Map<String, Attraction> attractions = new LinkedHashMap<>();

    // ==============================================================
    //  AttractionService : Init
    // ==============================================================

    @Override
    public void init() {
        Status.load();
        DatabaseService database = ParkPlus.get(DatabaseService.class);
        for (Status status : Status.values()) {
            database.execute("remote", "INSERT IGNORE INTO states(id, name, color) VALUES (?,?,?)", new HashMap<Integer, Object>() {{
                put(1, status.getID());
                put(2, status.getName());
                put(3, status.getHexColor());
            }});
        }

        ConfigurationSection section = ParkPlus.get(ConfigurationService.class)
                .getSection(StorageLocation.REGIONS, "regions");
        if (section == null) {
            return;
        }

        for (String regionID : section.getKeys(false)) {
            Region region = new Region(regionID, section.getString(regionID + ".name"));
            regions.put(regionID, region);
            database.execute("remote", "INSERT IGNORE INTO regions(id, name) VALUES (?,?)", new HashMap<Integer, Object>() {{
                put(1, region.getID());
                put(2, region.getName());
            }});
            loadAttractions(region);
        }

        ParkPlusLogger.toConsole("Loaded " + regions.size() + " regions and " + attractions.size() + " attractions");
    }

    private void loadAttractions(Region region) {
        Configuration config = region.getConfiguration();
        ConfigurationSection section = config.getSection("attractions");
        if (section == null) {
            return;
        }

        for (String id : section.getKeys(false)) {
            String path = "attractions." + id;
            // The status is stored by its constant name, as AttractionListener writes it.
            Attraction attraction = new Attraction(id, region.getID(),
                    config.getString(path + ".name"),
                    config.getString(path + ".description"),
                    config.getString(path + ".cover"),
                    Status.valueOf(config.getString(path + ".status")),
                    config.getInt(path + ".duration"),
                    LocationUtil.fromString(config.getString(path + ".location")));

            region.addAttraction(attraction);
            attractions.put(id, attraction);
            ParkPlus.get(DatabaseService.class).execute("remote", "INSERT IGNORE INTO attractions(id, region_id, name, cover, description, status_id, duration) VALUES (?,?,?,?,?,?,?)", new HashMap<Integer, Object>() {{
                put(1, attraction.getID());
                put(2, attraction.getRegionID());
                put(3, attraction.getName());
                put(4, attraction.getCover());
                put(5, attraction.getDescription());
                put(6, attraction.getStatus().getID());
                put(7, attraction.getDuration());
            }});
            // A loaded attraction gets the way-point that AttractionListener gives a created one.
            ParkPlus.get(WayPointService.class).addWayPoint(new WayPoint(id, "ATTRACTION", true,
                    ParkPlus.get(ConfigurationService.class).getInt(StorageKey.DEFAULT_RANGE),
                    attraction.getLocation(), new AttractionWayPointData(attraction)));
        }
    }

    // ==============================================================
    //  AttractionService : Regions
    // ==============================================================

    /**
     * Returns the live map.
     */
    public Map<String, Region> getRegions() {
        return regions;
    }

    public Region getRegion(String id) {
        return regions.get(id);
    }

    // ==============================================================
    //  AttractionService : Attractions
    // ==============================================================

    /**
     * Returns the live map.
     */
    public Map<String, Attraction> getAttractions() {
        return attractions;
    }

    public Attraction getAttraction(String id) {
        return attractions.get(id);
    }

    public boolean hasAttraction(String id) {
        return attractions.containsKey(id);
    }

    /**
     * A new map, keyed by attraction id, of the attractions that currently have the status.
     */
    public Map<String, Attraction> getAttractionsByStatus(Status status) {
        Map<String, Attraction> result = new LinkedHashMap<>();
        for (Attraction attraction : attractions.values()) {
            if (attraction.getStatus() == status) {
                result.put(attraction.getID(), attraction);
            }
        }
        return result;
    }
}
