/*
 * Event naming only an attraction: old and current are both null, so only getAttraction carries
 * data.
 */
package nl.vellevan.parkplus.generic.event.attraction;

import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.event.objects.AttractionEvent;

public class AttractionRemoveEvent extends AttractionEvent<Object> {

    public AttractionRemoveEvent(Attraction attraction) {
        super(attraction, null, null);
    }
}
