/*
 * Carries an attraction with old and new duration values, boxing the int arguments into Integer,
 * so neither getter returns null.
 */
package nl.vellevan.parkplus.generic.event.attraction;

import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.event.objects.AttractionEvent;

public class AttractionDurationChangeEvent extends AttractionEvent<Integer> {

    public AttractionDurationChangeEvent(Attraction attraction, int old, int current) {
        super(attraction, old, current);
    }
}
