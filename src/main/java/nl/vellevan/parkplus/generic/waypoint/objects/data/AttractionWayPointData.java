/*
 * Attaches an Attraction to a way-point; AttractionWayPointHandler reads it back through getValue
 * and checks that it is an Attraction.
 */
package nl.vellevan.parkplus.generic.waypoint.objects.data;

import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.waypoint.interfaces.IWayPointData;

public class AttractionWayPointData implements IWayPointData<Attraction> {

    private final Attraction attraction;

    public AttractionWayPointData(Attraction attraction) {
        this.attraction = attraction;
    }

    public Attraction getValue() {
        return attraction;
    }

}
