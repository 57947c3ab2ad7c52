/*
 * Fired when rides are added to a player's count for one attraction. It carries the RideCount that
 * changed, together with its count before and after the addition, boxed into Integer.
 */
package nl.vellevan.parkplus.generic.event.ridecount;

import nl.vellevan.parkplus.generic.event.objects.ChangeEvent;
import nl.vellevan.parkplus.generic.ridecount.objects.RideCount;

public class RideCountAddEvent extends ChangeEvent<Integer> {

    private final RideCount rideCount;

    public RideCountAddEvent(RideCount rideCount, int old, int current) {
        super(old, current);
        this.rideCount = rideCount;
    }

    public RideCount getRideCount() {
        return rideCount;
    }
}
