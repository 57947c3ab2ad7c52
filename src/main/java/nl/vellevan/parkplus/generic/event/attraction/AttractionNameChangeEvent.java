/*
 * Change event for an attraction's name, holding the previous and new String values read through
 * getOld and getCurrent.
 */
package nl.vellevan.parkplus.generic.event.attraction;

import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.event.objects.AttractionEvent;

public class AttractionNameChangeEvent extends AttractionEvent<String> {

    public AttractionNameChangeEvent(Attraction attraction, String old, String current) {
        super(attraction, old, current);
    }
}
