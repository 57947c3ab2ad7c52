/*
 * Reports the Java version, the Minecraft version and Bukkit.getName() to the stats endpoint.
 * sync() builds a StatsPayload from two version parsers and sends it with executeAsync. The
 * outcome is logged in a thenAccept callback, not awaited.
 */
package nl.vellevan.parkplus.generic.sync.objects.stats;

import nl.vellevan.parkplus.generic.error.ErrorCode;
import nl.vellevan.parkplus.generic.rest.RestRequest;
import nl.vellevan.parkplus.generic.rest.enums.EndPoint;
import nl.vellevan.parkplus.generic.rest.objects.RestError;
import nl.vellevan.parkplus.generic.sync.objects.ISync;
import nl.vellevan.parkplus.generic.sync.objects.stats.objects.StatsPayload;
import nl.vellevan.parkplus.spigot.logger.ParkPlusLogger;

import org.bukkit.Bukkit;

public class StatsPollSync implements ISync {

    @Override
    public void sync() {
        ParkPlusLogger.toConsole("Attempting to push stats to API");

        StatsPayload payload = new StatsPayload(getJavaVersion(), getMinecraftVersion(), Bukkit.getName());

        RestRequest request = new RestRequest(EndPoint.PUSH_STATS);
        request.setBody(payload);

        request.executeAsync().thenAccept(response -> {
            // Here a null error list is treated as an invalid reply. In the other syncs, null
            // counts as success. An empty list means success.
            if (response.getErrors() == null) {
                ParkPlusLogger.printError(ErrorCode.WEIRD_ERROR, "api returned invalid response");
                return;
            }

            if (response.getErrors().isEmpty()) {
                ParkPlusLogger.toConsole("Stats pushed successfully");
            } else {
                // Only the first error is printed, with its code and message.
                final RestError error = response.getErrors().get(0);
                ParkPlusLogger.printError(error.getCode(), error.getMessage());
            }
        });
    }

    private int getJavaVersion() {
        String version = System.getProperty("java.version");

        // "1.8.0_292" keeps the one digit after "1.", giving "8". A newer form keeps the text
        // before its first dot: "17.0.2" gives "17".
        if (version.startsWith("1.")) {
            version = version.substring(2, 3);
        } else {
            int dot = version.indexOf(".");
            if (dot != -1) {
                version  = version.substring(0, dot);
            }
        }

        // A version with no dot, such as "21-ea", stays whole, fails to parse, and returns -1
        // after a console message.
        try{
            return Integer.parseInt(version);
        } catch (Exception ex) {
            ParkPlusLogger.toConsole("Unable to parse java version: " + version);
        }

        return -1;
    }

    private String getMinecraftVersion() {
        String version = Bukkit.getBukkitVersion();

        // The part from the first dash onwards is cut off: "1.20.1-R0.1-SNAPSHOT" becomes
        // "1.20.1". A version with no dash is returned as it is.
        int dash = version.indexOf("-");
        if (dash != -1) {
            version = version.substring(0, dash);
        }

        return version;
    }
}
