/*
 * Event naming only a region: old and current are both null, so only getRegion carries data.
 */
package nl.vellevan.parkplus.generic.event.region;

import nl.vellevan.parkplus.generic.attraction.objects.Region;
import nl.vellevan.parkplus.generic.event.objects.RegionEvent;

public class RegionRemoveEvent extends RegionEvent<Object> {

    public RegionRemoveEvent(Region region) {
        super(region, null, null);
    }
}
