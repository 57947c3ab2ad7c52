/*
 * Renders way-points under handler ID PLAIN by reading their texts from the WAYPOINTS
 * configuration storage at key waypoints.<way-point ID>.data.title, .description or .cover.
 * Nothing is cached: each call looks up the ConfigurationService through ParkPlus.get and reads
 * the current value, so edits to that storage show on the next call.
 */
package nl.vellevan.parkplus.generic.waypoint.objects.handler;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.client.ClientConnection;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageLocation;
import nl.vellevan.parkplus.generic.waypoint.enums.WayPointType;
import nl.vellevan.parkplus.generic.waypoint.interfaces.IWayPointHandler;
import nl.vellevan.parkplus.generic.waypoint.objects.RayData;
import nl.vellevan.parkplus.generic.waypoint.objects.WayPoint;

public class PlainWayPointHandler implements IWayPointHandler {

    @Override
    public String getID() {
        return "PLAIN";
    }

    @Override
    public WayPointType getType() {
        return WayPointType.NO_UPDATE;
    }

    @Override
    public String getTitle(WayPoint point) {
        return ParkPlus.get(ConfigurationService.class).getString(StorageLocation.WAYPOINTS, "waypoints." + point.getID() + ".data.title");
    }

    @Override
    public String getDescription(WayPoint point, RayData data, ClientConnection client) {
        // The ray data and client are ignored, so every viewer gets the same description.
        return ParkPlus.get(ConfigurationService.class).getString(StorageLocation.WAYPOINTS, "waypoints." + point.getID() + ".data.description");
    }

    @Override
    public String getCover(WayPoint point) {
        return ParkPlus.get(ConfigurationService.class).getString(StorageLocation.WAYPOINTS, "waypoints." + point.getID() + ".data.cover");
    }

}
