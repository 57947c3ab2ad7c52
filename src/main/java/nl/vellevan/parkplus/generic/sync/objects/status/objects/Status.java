/*
 * A status as the API stores it, read from the status data response.
 */
package nl.vellevan.parkplus.generic.sync.objects.status.objects;

public class Status {

    private int id;
    private String name;
    private String hex_color;

    public int getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHexColor() {
        return hex_color;
    }
}
