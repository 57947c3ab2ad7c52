/*
 * Turns a Location into a "world,x,y,z" string of block coordinates and back. Every position
 * inside one block gives the same string, so the string can be stored in the configuration files
 * and compared to tell whether two locations are the same block. A missing location, or one
 * without a world, gives an empty string, and an empty or unreadable string gives null.
 */
package nl.vellevan.parkplus.spigot.utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class LocationUtil {

    // ==============================================================
    //  LocationUtil : Methods
    // ==============================================================

    public static String toString(Location location) {
        if (location == null || location.getWorld() == null) return "";
        return location.getWorld().getName() + ","
                + location.getBlockX() + ","
                + location.getBlockY() + ","
                + location.getBlockZ();
    }

    /**
     * The world is looked up by name, so a world that is not loaded gives null.
     */
    public static Location fromString(String string) {
        if (string == null || string.isEmpty()) return null;

        String[] parts = string.split(",");
        if (parts.length != 4) return null;

        World world = Bukkit.getWorld(parts[0]);
        if (world == null) return null;

        return new Location(world,
                Integer.parseInt(parts[1]),
                Integer.parseInt(parts[2]),
                Integer.parseInt(parts[3]));
    }
}
