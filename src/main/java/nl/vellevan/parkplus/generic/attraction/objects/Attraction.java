/*
 * Holds one attraction's identity and editable attributes, and reports every edit through the
 * plugin's event service. Each setter keeps the previous value, stores the new one, and then calls
 * the event service with an event carrying the attraction, the old value and the new value.
 * Because the field is assigned before the event is raised, listeners that read the attraction
 * through its getters already see the new value. The id is final, so an attraction keeps the key
 * it was created with. The constructor assigns fields directly, so building an attraction raises
 * no change events.
 */
package nl.vellevan.parkplus.generic.attraction.objects;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.attraction.enums.Status;
import nl.vellevan.parkplus.generic.event.EventService;
import nl.vellevan.parkplus.generic.event.attraction.AttractionCoverChangeEvent;
import nl.vellevan.parkplus.generic.event.attraction.AttractionDescriptionChangeEvent;
import nl.vellevan.parkplus.generic.event.attraction.AttractionDurationChangeEvent;
import nl.vellevan.parkplus.generic.event.attraction.AttractionLocationChangeEvent;
import nl.vellevan.parkplus.generic.event.attraction.AttractionNameChangeEvent;
import nl.vellevan.parkplus.generic.event.attraction.AttractionRegionChangeEvent;
import nl.vellevan.parkplus.generic.event.attraction.AttractionStatusChangeEvent;

import org.bukkit.Location;

public class Attraction {
    private final String id;
    private String region_id;
    private String name;
    private String description;
    private String cover;
    private Status status;
    private int duration;
    /**
     * Marked transient, so Java's default serialization skips the location and it comes back null
     * after deserialization.
     */
    private transient Location location;


    /**
     * No value is checked here: null strings, a null status and any int duration are stored as
     * given.
     */
    public Attraction(String id, String region_id, String name, String description, String cover, Status status, int duration, Location location) {
        this.id = id;
        this.region_id = region_id;
        this.name = name;
        this.description = description;
        this.cover = cover;
        this.status = status;
        this.duration = duration;
        this.location = location;
    }

    public String getID() {
        return this.id;
    }

    public String getRegionID() {
        return this.region_id;
    }

    /**
     * Raises the event even when the new id equals the old one, because nothing compares the two
     * values before the call.
     */
    public void setRegionID(String region_id) {
        String old = this.region_id;
        this.region_id = region_id;
        ParkPlus.get(EventService.class).call(new AttractionRegionChangeEvent(this, old, region_id));
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        String old = this.name;
        this.name = name;
        ParkPlus.get(EventService.class).call(new AttractionNameChangeEvent(this, old, name));
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        String old = this.description;
        this.description = description;
        ParkPlus.get(EventService.class).call(new AttractionDescriptionChangeEvent(this, old, description));
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        String old = this.cover;
        this.cover = cover;
        ParkPlus.get(EventService.class).call(new AttractionCoverChangeEvent(this, old, cover));
    }

    public Status getStatus() {
        return this.status;
    }

    public void setStatus(Status status) {
        Status old = this.status;
        this.status = status;
        ParkPlus.get(EventService.class).call(new AttractionStatusChangeEvent(this, old, status));
    }

    public int getDuration() {
        return this.duration;
    }

    /**
     * Any int is stored, including zero or a negative number, and the event receives both raw
     * values.
     */
    public void setDuration(int duration) {
        int old = this.duration;
        this.duration = duration;
        ParkPlus.get(EventService.class).call(new AttractionDurationChangeEvent(this, old, duration));
    }

    public Location getLocation() {
        return this.location;
    }

    /**
     * The old value passed to the event is null when no location was set before.
     */
    public void setLocation(Location location) {
        Location old = this.location;
        this.location = location;
        ParkPlus.get(EventService.class).call(new AttractionLocationChangeEvent(this, old, location));
    }
}
