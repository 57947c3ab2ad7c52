/*
 * Status sync response body holding two string-keyed maps, one of Region and one of Status
 * objects; the getters return the maps themselves, so changes made by callers show through.
 */
package nl.vellevan.parkplus.generic.rest.responses.sync;

import java.util.HashMap;

import nl.vellevan.parkplus.generic.rest.objects.AbstractResponse;
import nl.vellevan.parkplus.generic.sync.objects.status.objects.Region;
import nl.vellevan.parkplus.generic.sync.objects.status.objects.Status;

public class StatusResponse extends AbstractResponse {

    private HashMap<String, Region> regions;
    private HashMap<String, Status> states;

    public HashMap<String, Region> getRegions() {
        return regions;
    }

    public HashMap<String, Status> getStates() {
        return states;
    }
}
