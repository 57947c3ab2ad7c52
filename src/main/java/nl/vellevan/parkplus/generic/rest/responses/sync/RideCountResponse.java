/*
 * Ride count sync response body exposing the last_updated long through getLastUpdated.
 */
package nl.vellevan.parkplus.generic.rest.responses.sync;

import nl.vellevan.parkplus.generic.rest.objects.AbstractResponse;

public class RideCountResponse extends AbstractResponse {

    private long last_updated;

    public long getLastUpdated() {
        return last_updated;
    }
}
