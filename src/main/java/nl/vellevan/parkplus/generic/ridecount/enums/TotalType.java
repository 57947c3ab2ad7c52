/*
 * Lists the period choices DAILY through TOTAL that RideCountService holds and announces on
 * change.
 */
package nl.vellevan.parkplus.generic.ridecount.enums;

public enum TotalType {

    DAILY,
    WEEKLY,
    MONTHLY,
    YEARLY,
    TOTAL,

}
