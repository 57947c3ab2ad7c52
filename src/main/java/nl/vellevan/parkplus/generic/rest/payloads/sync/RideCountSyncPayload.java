/*
 * Carries a list of ride counts as the changes of a sync request; the constructor replaces the
 * empty default list.
 */
package nl.vellevan.parkplus.generic.rest.payloads.sync;

import java.util.ArrayList;
import java.util.List;

import nl.vellevan.parkplus.generic.ridecount.objects.RideCount;

public class RideCountSyncPayload {

    private List<RideCount> changes = new ArrayList<>();

    public RideCountSyncPayload(List<RideCount> changes) {
        this.changes = changes;
    }

}
