/*
 * Event naming only a region: old and current are both passed as null, so getOld and getCurrent
 * return null and listeners treat it as a change to the region list.
 */
package nl.vellevan.parkplus.generic.event.region;

import nl.vellevan.parkplus.generic.attraction.objects.Region;
import nl.vellevan.parkplus.generic.event.objects.RegionEvent;

public class RegionCreateEvent extends RegionEvent<Object> {

    public RegionCreateEvent(Region region) {
        super(region, null, null);
    }
}
