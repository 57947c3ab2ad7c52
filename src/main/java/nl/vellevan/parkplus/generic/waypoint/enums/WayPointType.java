/*
 * Two constants a handler reports through getType, read by WayPointService.getWayPointType.
 */
package nl.vellevan.parkplus.generic.waypoint.enums;

public enum WayPointType {
    UPDATE(),
    NO_UPDATE()
}
