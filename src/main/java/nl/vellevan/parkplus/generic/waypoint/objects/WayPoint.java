/*
 * Holds one way-point: its ID, the ID of the handler that renders it, a range with its cached
 * square, a location and an attached data value. The ID is fixed at construction, either given or
 * a random UUID string, while the other fields can be changed later.
 */
package nl.vellevan.parkplus.generic.waypoint.objects;

import java.util.UUID;

import nl.vellevan.parkplus.generic.waypoint.interfaces.IWayPointData;

import org.bukkit.Location;

public class WayPoint {

    private final String id;
    private String handlerID;
    private boolean mayObstruct;
    private int range;
    /**
     * Cached range * range so range checks skip a square root; both constructors and setRange keep
     * it in step, e.g. range 12 gives 144.
     */
    private int rangeSquared;

    /**
     * Marked transient, so serialization that honours the modifier skips the location;
     * WayPointService leaves out way-points whose location is null.
     */
    private transient Location location;
    private IWayPointData<?> data;

    public WayPoint(String id, String handlerID, boolean mayObstruct, int range, Location location, IWayPointData<?> data) {
        this.id = id;
        this.handlerID = handlerID;
        this.mayObstruct = mayObstruct;
        this.range = range;
        this.rangeSquared = range * range;
        this.location = location;
        this.data = data;
    }

    public WayPoint(String handlerID, boolean mayObstruct, int range, Location location, IWayPointData<?> data) {
        this.id = UUID.randomUUID().toString();
        this.handlerID = handlerID;
        this.mayObstruct = mayObstruct;
        this.range = range;
        this.rangeSquared = range * range;
        this.location = location;
        this.data = data;
    }

    public String getID() {
        return id;
    }

    public String getHandlerID() {
        return handlerID;
    }

    public void setHandlerID(String handlerID) {
        this.handlerID = handlerID;
    }

    public boolean mayObstruct() {
        return mayObstruct;
    }

    public void mayObstruct(boolean mayObstruct) {
        this.mayObstruct = mayObstruct;
    }

    public int getRange() {
        return range;
    }

    public int getRangeSquared() {
        return rangeSquared;
    }

    public void setRange(int range) {
        this.range = range;
        this.rangeSquared = range * range;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public IWayPointData<?> getWayPointData() {
        return data;
    }

    public void setWayPointData(IWayPointData<?> data) {
        this.data = data;
    }

}
