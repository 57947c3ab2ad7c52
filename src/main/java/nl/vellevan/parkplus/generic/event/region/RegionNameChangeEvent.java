/*
 * Change event for a region's name, holding the previous and new String values read through
 * getOld and getCurrent.
 */
package nl.vellevan.parkplus.generic.event.region;

import nl.vellevan.parkplus.generic.attraction.objects.Region;
import nl.vellevan.parkplus.generic.event.objects.RegionEvent;

public class RegionNameChangeEvent extends RegionEvent<String> {

    public RegionNameChangeEvent(Region region, String old, String current) {
        super(region, old, current);
    }
}
