/*
 * Change event for an attraction's description, carrying the earlier and the new String values
 * alongside the attraction.
 */
package nl.vellevan.parkplus.generic.event.attraction;

import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.event.objects.AttractionEvent;

public class AttractionDescriptionChangeEvent extends AttractionEvent<String> {

    public AttractionDescriptionChangeEvent(Attraction attraction, String old, String current) {
        super(attraction, old, current);
    }
}
