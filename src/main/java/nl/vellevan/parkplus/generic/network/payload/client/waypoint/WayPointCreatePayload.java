/*
 * Holds the ray and waypoint data sent when a client should create a waypoint; the fields are set
 * once in the constructor and have no setters.
 */
package nl.vellevan.parkplus.generic.network.payload.client.waypoint;

import nl.vellevan.parkplus.generic.packet.objects.AbstractPacketPayload;
import nl.vellevan.parkplus.generic.waypoint.objects.RayData;
import nl.vellevan.parkplus.generic.waypoint.objects.WayPointData;

public class WayPointCreatePayload extends AbstractPacketPayload {

    private RayData rayData;
    private WayPointData wayPointData;

    public WayPointCreatePayload(RayData rayData, WayPointData wayPointData) {
        this.rayData = rayData;
        this.wayPointData = wayPointData;
    }

}
