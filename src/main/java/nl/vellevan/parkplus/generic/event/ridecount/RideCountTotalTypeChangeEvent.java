/*
 * Change event for the period over which ride counts are totalled, holding the previous and new
 * TotalType.
 */
package nl.vellevan.parkplus.generic.event.ridecount;

import nl.vellevan.parkplus.generic.event.objects.ChangeEvent;
import nl.vellevan.parkplus.generic.ridecount.enums.TotalType;

public class RideCountTotalTypeChangeEvent extends ChangeEvent<TotalType> {

    public RideCountTotalTypeChangeEvent(TotalType old, TotalType current) {
        super(old, current);
    }
}
