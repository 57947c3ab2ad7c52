/*
 * Writes the plugin's log lines to the server console, each prefixed with [ParkPlus]. printError
 * adds the ErrorCode in front of the message, so errors returned by the API can be told apart in
 * the log.
 */
package nl.vellevan.parkplus.spigot.logger;

import nl.vellevan.parkplus.generic.error.ErrorCode;

import org.bukkit.Bukkit;

public class ParkPlusLogger {

    private static final String PREFIX = "[ParkPlus] ";

    // ==============================================================
    //  ParkPlusLogger : Methods
    // ==============================================================

    public static void toConsole(String message) {
        Bukkit.getConsoleSender().sendMessage(PREFIX + message);
    }

    public static void printError(ErrorCode code, String message) {
        toConsole("Error " + code + ": " + message);
    }
}
