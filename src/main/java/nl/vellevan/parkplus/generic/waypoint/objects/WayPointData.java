/*
 * What a web client shows for one way-point: a title, a description and a cover image name. The
 * values are fixed at construction and are only read by Gson when the create or update packet is
 * sent.
 */
package nl.vellevan.parkplus.generic.waypoint.objects;

public class WayPointData {

    private final String title;
    private final String description;
    private final String cover;

    public WayPointData(String title, String description, String cover) {
        this.title = title;
        this.description = description;
        this.cover = cover;
    }

}
