/*
 * Counts obstructions between two locations; the three-argument form takes a distance the caller
 * already computed.
 */
package nl.vellevan.parkplus.generic.waypoint.interfaces;

import org.bukkit.Location;

public interface IRayTracer {

    int obstructionsBetweenLocations(Location from, Location to);
    int obstructionsBetweenLocations(Location from, Location to, double distance);

}
