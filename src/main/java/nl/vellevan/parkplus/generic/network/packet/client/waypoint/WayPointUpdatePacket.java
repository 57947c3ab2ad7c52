/*
 * Builds the packet that tells a client to change an existing waypoint; it carries the same ray
 * and waypoint data as the create packet but on the update channel.
 */
package nl.vellevan.parkplus.generic.network.packet.client.waypoint;

import nl.vellevan.parkplus.generic.network.payload.client.waypoint.WayPointUpdatePayload;
import nl.vellevan.parkplus.generic.packet.enums.PacketChannel;
import nl.vellevan.parkplus.generic.packet.objects.AbstractPacket;
import nl.vellevan.parkplus.generic.waypoint.objects.RayData;
import nl.vellevan.parkplus.generic.waypoint.objects.WayPointData;

public class WayPointUpdatePacket extends AbstractPacket {

    public WayPointUpdatePacket(RayData rayData, WayPointData wayPointData) {
        super(PacketChannel.CLIENT_WAYPOINT_UPDATE, new WayPointUpdatePayload(rayData, wayPointData));
    }

}
