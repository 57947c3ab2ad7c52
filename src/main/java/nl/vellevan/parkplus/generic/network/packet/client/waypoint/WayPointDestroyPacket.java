/*
 * Builds the packet that tells a client to remove a waypoint, sending only its string id on the
 * destroy channel.
 */
package nl.vellevan.parkplus.generic.network.packet.client.waypoint;

import nl.vellevan.parkplus.generic.network.payload.client.waypoint.WayPointDestroyPayload;
import nl.vellevan.parkplus.generic.packet.enums.PacketChannel;
import nl.vellevan.parkplus.generic.packet.objects.AbstractPacket;

public class WayPointDestroyPacket extends AbstractPacket {

    public WayPointDestroyPacket(String id) {
        super(PacketChannel.CLIENT_WAYPOINT_DESTROY, new WayPointDestroyPayload(id));
    }

}
