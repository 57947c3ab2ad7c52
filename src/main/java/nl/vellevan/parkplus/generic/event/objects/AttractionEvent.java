/*
 * Adds the affected Attraction to ChangeEvent's old and current pair. It declares no handler list
 * of its own, so its listeners go into ChangeEvent's shared static list.
 */
package nl.vellevan.parkplus.generic.event.objects;

import nl.vellevan.parkplus.generic.attraction.objects.Attraction;

public class AttractionEvent<T> extends ChangeEvent<T> {

    private final Attraction attraction;

    public AttractionEvent(Attraction attraction, T old, T current) {
        super(old, current);
        this.attraction = attraction;
    }

    public Attraction getAttraction() {
        return attraction;
    }

}
