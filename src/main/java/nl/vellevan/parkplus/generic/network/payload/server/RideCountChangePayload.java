/*
 * Holds the list of ride counts that changed, storing the caller's list reference as is; an empty
 * list is kept as empty.
 */
package nl.vellevan.parkplus.generic.network.payload.server;

import java.util.List;

import nl.vellevan.parkplus.generic.packet.objects.AbstractPacketPayload;
import nl.vellevan.parkplus.generic.ridecount.objects.RideCount;

public class RideCountChangePayload extends AbstractPacketPayload {

    private List<RideCount> changes;

    public RideCountChangePayload(List<RideCount> changes) {
        this.changes = changes;
    }

}
