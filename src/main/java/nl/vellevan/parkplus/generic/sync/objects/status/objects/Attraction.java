/*
 * An attraction as the API stores it, read from the status data response.
 */
package nl.vellevan.parkplus.generic.sync.objects.status.objects;

/**
 * Read with Gson, whose field names must match the API's snake_case keys, so renaming region_id or
 * status_id breaks reading.
 */
public class Attraction {

    private String id;
    private String region_id;
    private String name;
    private String description;
    private String cover;
    /**
     * A missing status_id or duration stays 0, since both are primitive ints.
     */
    private int status_id;
    private int duration;

    public String getID() {
        return id;
    }

    public String getRegionID() {
        return region_id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }

    public int getStatusID() {
        return status_id;
    }

    public int getDuration() {
        return duration;
    }
}
