/*
 * A region as the API stores it, read from the status data response.
 */
package nl.vellevan.parkplus.generic.sync.objects.status.objects;

import java.util.HashMap;

public class Region {

    private String id;
    private String name;
    private HashMap<String, Attraction> attractions;

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public HashMap<String, Attraction> getAttractions() {
        return attractions;
    }
}
