/*
 * Builds the packet that tells a client to create a waypoint, pairing the create channel with a
 * payload that holds the given ray and waypoint data.
 */
package nl.vellevan.parkplus.generic.network.packet.client.waypoint;

import nl.vellevan.parkplus.generic.network.payload.client.waypoint.WayPointCreatePayload;
import nl.vellevan.parkplus.generic.packet.enums.PacketChannel;
import nl.vellevan.parkplus.generic.packet.objects.AbstractPacket;
import nl.vellevan.parkplus.generic.waypoint.objects.RayData;
import nl.vellevan.parkplus.generic.waypoint.objects.WayPointData;

public class WayPointCreatePacket extends AbstractPacket {

    public WayPointCreatePacket(RayData rayData, WayPointData wayPointData) {
        // Both arguments go into the payload as given, with no null check here.
        super(PacketChannel.CLIENT_WAYPOINT_CREATE, new WayPointCreatePayload(rayData, wayPointData));
    }

}
