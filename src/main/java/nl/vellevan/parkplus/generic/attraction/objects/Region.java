/*
 * Groups attractions under a region id and gives the region its own configuration file at
 * "attractions/<id>.yml". Attractions are keyed by their own id in an insertion-ordered map, so
 * iteration follows the order in which they were added. The add and lookup methods reject null or
 * empty ids, and an id that is already present keeps its first attraction.
 */
package nl.vellevan.parkplus.generic.attraction.objects;

import java.util.LinkedHashMap;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.config.objects.Configuration;
import nl.vellevan.parkplus.generic.event.EventService;
import nl.vellevan.parkplus.generic.event.region.RegionNameChangeEvent;

public class Region {
    private final String id;
    private String name;
    private final transient Configuration configuration;
    /**
     * A LinkedHashMap keeps insertion order, so callers that iterate the attractions see them in
     * the order they were added.
     */
    private final LinkedHashMap<String, Attraction> ATTRACTION_LIST = new LinkedHashMap<>();

    public Region(String id, String name) {
        this.id = id;
        this.name = name;
        // The configuration is created in the constructor and reads the plugin instance, so a
        // region can only be built once that instance exists.
        this.configuration = new Configuration(ParkPlus.getInstance().getInvoker(),
                "attractions/" + id + ".yml", false);
    }

    public String getID() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        String old = this.name;
        this.name = name;
        ParkPlus.get(EventService.class).call(new RegionNameChangeEvent(this, old, name));
    }

    /**
     * Returns the live map itself, so a put made through it skips the id checks in addAttraction.
     */
    public LinkedHashMap<String, Attraction> getAttractions() {
        return this.ATTRACTION_LIST;
    }

    public Configuration getConfiguration() {
        return this.configuration;
    }

    public void addAttraction(Attraction attraction) {
        if (attraction.getID() == null || attraction.getID().isEmpty()) return;
        // A duplicate id is ignored without replacing the attraction: adding a second "coaster"
        // leaves the first one in place.
        if (hasAttraction(attraction.getID())) return;
        ATTRACTION_LIST.put(attraction.getID(), attraction);
    }

    public boolean hasAttraction(String id) {
        if (id == null || id.isEmpty()) return false;
        return ATTRACTION_LIST.containsKey(id);
    }

    public Attraction getAttraction(String id) {
        if (id == null || id.isEmpty()) return null;
        return ATTRACTION_LIST.get(id);
    }

    /**
     * Unlike the other lookups, this does no empty check. A null id simply finds nothing, because
     * addAttraction never stores a null key.
     */
    public Attraction removeAttraction(String id) {
        return ATTRACTION_LIST.remove(id);
    }
}
