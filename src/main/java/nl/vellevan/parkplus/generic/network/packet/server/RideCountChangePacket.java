/*
 * Builds the server packet carrying a batch of ride count changes; the list goes to the payload
 * unchanged, so one packet can report many counts at once.
 */
package nl.vellevan.parkplus.generic.network.packet.server;

import java.util.List;

import nl.vellevan.parkplus.generic.network.payload.server.RideCountChangePayload;
import nl.vellevan.parkplus.generic.packet.enums.PacketChannel;
import nl.vellevan.parkplus.generic.packet.objects.AbstractPacket;
import nl.vellevan.parkplus.generic.ridecount.objects.RideCount;

public class RideCountChangePacket extends AbstractPacket {

    public RideCountChangePacket(List<RideCount> changes) {
        super(PacketChannel.SERVER_OUT_RIDECOUNT, new RideCountChangePayload(changes));
    }

}
