/*
 * Asks the API for the newest plugin version and tells the console when it is newer than the
 * running one.
 */
package nl.vellevan.parkplus.generic.sync.objects.update;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.rest.RestRequest;
import nl.vellevan.parkplus.generic.rest.enums.EndPoint;
import nl.vellevan.parkplus.generic.rest.objects.RestResponse;
import nl.vellevan.parkplus.generic.rest.responses.sync.VersionResponse;
import nl.vellevan.parkplus.generic.sync.objects.ISync;
import nl.vellevan.parkplus.generic.update.objects.VersionComparator;
import nl.vellevan.parkplus.spigot.logger.ParkPlusLogger;

/**
 * Run as an ISync; executeInThread blocks the thread that calls sync until the API answers.
 */
public class UpdatePollSync implements ISync {

    @Override
    public void sync() {
        RestResponse response = new RestRequest(EndPoint.PLUGIN_VERSION).executeInThread();

        // Any error, including the WEIRD_ERROR or PARSE_ERROR that RestRequest adds for a failed
        // call or an unreadable reply, ends the check with one console line.
        if (response.getErrors() != null && !response.getErrors().isEmpty()) {
            ParkPlusLogger.toConsole("Failed to retrieve the latest plugin version from ParkPlus");
            return;
        }

        String latest = response.getResponse(VersionResponse.class).getVersion();
        String current = ParkPlus.getInstance().getInvoker().getDescription().getVersion();

        // A positive result means latest sorts after current; an equal or older latest version is
        // reported as up to date.
        if (new VersionComparator().compare(latest, current) > 0) {
            ParkPlusLogger.toConsole("A new version of ParkPlus is available: " + latest + " (running " + current + ")");
        } else {
            ParkPlusLogger.toConsole("ParkPlus is up to date");
        }
    }
}
