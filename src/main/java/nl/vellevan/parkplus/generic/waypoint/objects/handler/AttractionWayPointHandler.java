/*
 * Renders way-points whose data holds an Attraction, under handler ID ATTRACTION, taking the
 * title, description and cover from that attraction. Each method falls back to a fixed text when
 * the data value is not an Attraction, so a mismatched way-point still shows something.
 */
package nl.vellevan.parkplus.generic.waypoint.objects.handler;

import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.client.ClientConnection;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.waypoint.enums.WayPointType;
import nl.vellevan.parkplus.generic.waypoint.interfaces.IWayPointData;
import nl.vellevan.parkplus.generic.waypoint.interfaces.IWayPointHandler;
import nl.vellevan.parkplus.generic.waypoint.objects.RayData;
import nl.vellevan.parkplus.generic.waypoint.objects.WayPoint;

public class AttractionWayPointHandler implements IWayPointHandler {

    @Override
    public String getID() {
        return "ATTRACTION";
    }

    @Override
    public WayPointType getType() {
        return WayPointType.NO_UPDATE;
    }

    @Override
    public String getTitle(WayPoint point) {
        Attraction attraction = getAttraction(point);
        if (attraction == null)
            return "Attraction not found";
        // The name goes through Text.strip before display; description and cover are returned as
        // stored.
        return Text.strip(attraction.getName());
    }

    @Override
    public String getDescription(WayPoint point, RayData data, ClientConnection client) {
        Attraction attraction = getAttraction(point);
        if (attraction == null)
            return "ParkPlus was unable to find an attraction";
        return attraction.getDescription();
    }

    @Override
    public String getCover(WayPoint point) {
        Attraction attraction = getAttraction(point);
        if (attraction == null)
            return "unknown.png";
        return attraction.getCover();
    }

    /**
     * A value of any other type, or a null value, yields null, which triggers the callers'
     * fallback text.
     */
    private Attraction getAttraction(WayPoint point) {
        IWayPointData<?> data = point.getWayPointData();
        return (data.getValue() instanceof Attraction) ? (Attraction) data.getValue() : null;
    }
}
