/*
 * Change event for an attraction's cover, holding the previous and new String values read through
 * getOld and getCurrent.
 */
package nl.vellevan.parkplus.generic.event.attraction;

import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.event.objects.AttractionEvent;

public class AttractionCoverChangeEvent extends AttractionEvent<String> {

    public AttractionCoverChangeEvent(Attraction attraction, String old, String current) {
        super(attraction, old, current);
    }
}
