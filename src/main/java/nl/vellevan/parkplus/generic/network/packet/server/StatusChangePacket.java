/*
 * Sends a status sync payload on the server status channel; unlike its siblings it takes a
 * ready-built payload instead of constructing one.
 */
package nl.vellevan.parkplus.generic.network.packet.server;

import nl.vellevan.parkplus.generic.packet.enums.PacketChannel;
import nl.vellevan.parkplus.generic.packet.objects.AbstractPacket;
import nl.vellevan.parkplus.generic.sync.objects.status.payload.StatusSyncPayload;

public class StatusChangePacket extends AbstractPacket {

    public StatusChangePacket(StatusSyncPayload payload) {
        super(PacketChannel.SERVER_OUT_STATUS, payload);
    }

}
