/*
 * Supplies the type and the display title, description and cover for way-points whose handler ID
 * matches getID(); the description also receives the ray data and the client, so it may vary per
 * viewer.
 */
package nl.vellevan.parkplus.generic.waypoint.interfaces;

import nl.vellevan.parkplus.generic.client.ClientConnection;
import nl.vellevan.parkplus.generic.waypoint.enums.WayPointType;
import nl.vellevan.parkplus.generic.waypoint.objects.RayData;
import nl.vellevan.parkplus.generic.waypoint.objects.WayPoint;

public interface IWayPointHandler {

    String getID();
    WayPointType getType();

    String getTitle(WayPoint point);
    String getDescription(WayPoint point, RayData data, ClientConnection client);
    String getCover(WayPoint point);
}
