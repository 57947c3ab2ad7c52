/*
 * Change event for an attraction's Location, keeping the before and after Location references
 * exactly as passed to the constructor.
 */
package nl.vellevan.parkplus.generic.event.attraction;

import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.event.objects.AttractionEvent;

import org.bukkit.Location;

public class AttractionLocationChangeEvent extends AttractionEvent<Location> {

    public AttractionLocationChangeEvent(Attraction attraction, Location old, Location current) {
        super(attraction, old, current);
    }
}
