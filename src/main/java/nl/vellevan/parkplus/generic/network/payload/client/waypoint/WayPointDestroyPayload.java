/*
 * Holds only the id of the waypoint a client should destroy.
 */
package nl.vellevan.parkplus.generic.network.payload.client.waypoint;

import nl.vellevan.parkplus.generic.packet.objects.AbstractPacketPayload;

public class WayPointDestroyPayload extends AbstractPacketPayload {

    private String id;

    public WayPointDestroyPayload(String id) {
        this.id = id;
    }

}
