/*
 * Keeps a registry of way-points and of the handlers that render them, both keyed by ID, and
 * answers which way-points reach a location. getApplicableWayPoints filters by world and range and
 * turns each remaining way-point into a RayData with a rounded distance and an obstruction count.
 * A caller passes that RayData to getWayPointData, which resolves the way-point, finds its handler
 * through the way-point's handler ID and asks it for title, description and cover.
 */
package nl.vellevan.parkplus.generic.waypoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.vellevan.parkplus.generic.client.ClientConnection;
import nl.vellevan.parkplus.generic.service.interfaces.IService;
import nl.vellevan.parkplus.generic.waypoint.enums.WayPointType;
import nl.vellevan.parkplus.generic.waypoint.interfaces.IRayTracer;
import nl.vellevan.parkplus.generic.waypoint.interfaces.IWayPointHandler;
import nl.vellevan.parkplus.generic.waypoint.objects.RayData;
import nl.vellevan.parkplus.generic.waypoint.objects.WayPoint;
import nl.vellevan.parkplus.generic.waypoint.objects.WayPointData;
import nl.vellevan.parkplus.generic.waypoint.tracer.EstimatedRayTracer;

import org.bukkit.Location;

public class WayPointService implements IService {

    /**
     * Keyed by WayPoint.getID(); adding a way-point with an existing ID replaces the earlier one.
     */
    private final HashMap<String, WayPoint> wayPoints;
    /**
     * Keyed by the handler's own getID(); way-points refer to an entry here through their handler
     * ID.
     */
    private final HashMap<String, IWayPointHandler> wayPointHandlers;
    private final IRayTracer tracer;

    public WayPointService() {
        this.wayPoints = new HashMap<>();
        this.wayPointHandlers = new HashMap<>();
        this.tracer = new EstimatedRayTracer();
    }

    // ------------------------------------------------------------------------
    //     Way-Point handler methods
    // ------------------------------------------------------------------------

    public void addWayPointHandler(IWayPointHandler handler) {
        // A second handler with the same ID replaces the first, and way-points pointing at that ID
        // then use the new one.
        wayPointHandlers.put(handler.getID(), handler);
    }

    public IWayPointHandler getWayPointHandler(String id) {
        return wayPointHandlers.get(id);
    }

    public boolean hasWayPointHandler(String id) {
        return wayPointHandlers.containsKey(id);
    }

    public IWayPointHandler removeWayPointHandler(String id) {
        return wayPointHandlers.remove(id);
    }

    // ------------------------------------------------------------------------
    //     Way-Point methods
    // ------------------------------------------------------------------------

    public void addWayPoint(WayPoint wayPoint) {
        wayPoints.put(wayPoint.getID(), wayPoint);
    }

    public WayPoint getWayPoint(String id) {
        return wayPoints.get(id);
    }

    public boolean hasWayPoint(String id) {
        return wayPoints.containsKey(id);
    }

    public WayPoint removeWayPoint(String id) {
        return wayPoints.remove(id);
    }

    // ------------------------------------------------------------------------
    //     Utility methods
    // ------------------------------------------------------------------------

    public HashMap<String, WayPoint> getWayPoints() {
        // Returns the live map, so changes made through it are seen by every lookup in this
        // service.
        return wayPoints;
    }

    public List<RayData> getApplicableWayPoints(Location location) {
        List<WayPoint> applicableWayPoints = new ArrayList<>(wayPoints.values());
        // Drops way-points with no location before the range check below, which dereferences the
        // location unguarded; worlds are compared by name.
        applicableWayPoints.removeIf((wayPoint) -> wayPoint.getLocation() == null || !wayPoint.getLocation().getWorld().getName().equals(location.getWorld().getName()));
        // Cheap per-axis box test on block coordinates: with range 10, a way-point at x 0 is
        // dropped for a location at x 11, whatever Y and Z are.
        applicableWayPoints.removeIf((wayPoint) -> {
            if (Math.abs(wayPoint.getLocation().getBlockX() - location.getBlockX()) > wayPoint.getRange())
                return true;
            if (Math.abs(wayPoint.getLocation().getBlockY() - location.getBlockY()) > wayPoint.getRange())
                return true;
            return Math.abs(wayPoint.getLocation().getBlockZ() - location.getBlockZ()) > wayPoint.getRange();
        });

        List<RayData> rayData = new ArrayList<>();

        for (WayPoint wayPoint : applicableWayPoints) {
            Location loc = wayPoint.getLocation();
            // The squared distance removes points inside the box but outside the sphere, such as
            // an offset of 8 on every axis with range 10: 192 exceeds 100.
            double distance = loc.distanceSquared(location);
            if (distance > wayPoint.getRangeSquared())
                continue;
            distance = Math.sqrt(distance);
            // The distance is rounded up, so a squared distance of 50 (about 7.07) gives a block
            // distance of 8; the tracer receives the unrounded value.
            rayData.add(new RayData(
                (int) Math.ceil(distance),
                tracer.obstructionsBetweenLocations(loc, location, distance),
                wayPoint.getID()
            ));
        }

        return rayData;
    }

    public WayPointType getWayPointType(String id) {
        WayPoint wayPoint = getWayPoint(id);
        if (wayPoint == null)
            return null;
        IWayPointHandler handler = getWayPointHandler(wayPoint.getHandlerID());
        if (handler == null)
            return null;
        return handler.getType();
    }

    /**
     * Resolves the way-point named by the ray data, then its handler; returns null if either is
     * not registered.
     */
    public WayPointData getWayPointData(RayData data, ClientConnection client) {
        WayPoint wayPoint = getWayPoint(data.getWayPointID());
        if (wayPoint == null)
            return null;
        IWayPointHandler handler = getWayPointHandler(wayPoint.getHandlerID());
        if (handler == null)
            return null;
        return new WayPointData(handler.getTitle(wayPoint), handler.getDescription(wayPoint, data, client), handler.getCover(wayPoint));
    }

    private int pow(int a, int power) {
        if (a == 1 || power == 0)
            return 1;
        if (power == 1)
            return a;
        return pow(a * a, power / 2);
    }
}
