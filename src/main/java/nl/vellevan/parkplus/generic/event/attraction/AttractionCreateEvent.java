/*
 * Event naming only an attraction: old and current are both passed as null, so getOld and
 * getCurrent return null.
 */
package nl.vellevan.parkplus.generic.event.attraction;

import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.event.objects.AttractionEvent;

public class AttractionCreateEvent extends AttractionEvent<Object> {

    public AttractionCreateEvent(Attraction attraction) {
        super(attraction, null, null);
    }
}
