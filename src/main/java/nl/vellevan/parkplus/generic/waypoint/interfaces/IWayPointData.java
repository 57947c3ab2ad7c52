/*
 * Wraps a typed value attached to a way-point, which handlers read back and type-check.
 */
package nl.vellevan.parkplus.generic.waypoint.interfaces;

public interface IWayPointData<T> {

    T getValue();

}
