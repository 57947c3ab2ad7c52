/*
 * Change event for an attraction's Status, holding the previous and new enum constants, which
 * listeners compare through getOld and getCurrent.
 */
package nl.vellevan.parkplus.generic.event.attraction;

import nl.vellevan.parkplus.generic.attraction.enums.Status;
import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.event.objects.AttractionEvent;

public class AttractionStatusChangeEvent extends AttractionEvent<Status> {

    public AttractionStatusChangeEvent(Attraction attraction, Status old, Status current) {
        super(attraction, old, current);
    }
}
