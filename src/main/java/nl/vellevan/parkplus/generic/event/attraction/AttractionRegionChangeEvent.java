/*
 * Change event for an attraction's region, carrying the earlier and the new String values
 * alongside the attraction.
 */
package nl.vellevan.parkplus.generic.event.attraction;

import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.event.objects.AttractionEvent;

public class AttractionRegionChangeEvent extends AttractionEvent<String> {

    public AttractionRegionChangeEvent(Attraction attraction, String old, String current) {
        super(attraction, old, current);
    }
}
