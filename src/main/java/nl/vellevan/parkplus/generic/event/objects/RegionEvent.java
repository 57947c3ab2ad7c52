/*
 * Pairs a Region with ChangeEvent's old and current values, and it inherits ChangeEvent's static
 * handler list.
 */
package nl.vellevan.parkplus.generic.event.objects;

import nl.vellevan.parkplus.generic.attraction.objects.Region;

public class RegionEvent<T> extends ChangeEvent<T> {

    private final Region region;

    public RegionEvent(Region region, T old, T current) {
        super(old, current);
        this.region = region;
    }

    public Region getRegion() {
        return region;
    }

}
