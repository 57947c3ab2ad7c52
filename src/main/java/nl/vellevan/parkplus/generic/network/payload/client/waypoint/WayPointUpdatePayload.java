/*
 * Holds the ray and waypoint data for updating a waypoint; its fields mirror the create payload,
 * and the wrapping packet's channel tells the two apart.
 */
package nl.vellevan.parkplus.generic.network.payload.client.waypoint;

import nl.vellevan.parkplus.generic.packet.objects.AbstractPacketPayload;
import nl.vellevan.parkplus.generic.waypoint.objects.RayData;
import nl.vellevan.parkplus.generic.waypoint.objects.WayPointData;

public class WayPointUpdatePayload extends AbstractPacketPayload {

    private RayData rayData;
    private WayPointData wayPointData;

    public WayPointUpdatePayload(RayData rayData, WayPointData wayPointData) {
        this.rayData = rayData;
        this.wayPointData = wayPointData;
    }

}
