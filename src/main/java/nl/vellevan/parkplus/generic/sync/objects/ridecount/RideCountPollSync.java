/*
 * Pushes locally changed ride counts to the ParkPlus API. It checks the service for changes, asks
 * the server for its last-updated marker, collects the local changes made since that marker, and
 * posts them. After a successful post it calls clearNonApplicable. Each step that finds nothing to
 * do, or gets errors back, logs a console line and ends the run.
 */
package nl.vellevan.parkplus.generic.sync.objects.ridecount;

import java.util.List;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.rest.RestRequest;
import nl.vellevan.parkplus.generic.rest.enums.EndPoint;
import nl.vellevan.parkplus.generic.rest.objects.RestResponse;
import nl.vellevan.parkplus.generic.rest.payloads.sync.RideCountSyncPayload;
import nl.vellevan.parkplus.generic.rest.responses.sync.RideCountResponse;
import nl.vellevan.parkplus.generic.ridecount.RideCountService;
import nl.vellevan.parkplus.generic.ridecount.objects.RideCount;
import nl.vellevan.parkplus.generic.sync.objects.ISync;
import nl.vellevan.parkplus.spigot.logger.ParkPlusLogger;

public class RideCountPollSync implements ISync {
    @Override
    public void sync() {
        RideCountService service = ParkPlus.get(RideCountService.class);

        // This local check comes first, so no API call is made when nothing has changed.
        if (!service.hasChanged()) {
            ParkPlusLogger.toConsole("Ride count data is in sync with ParkPlus");
            return;
        }

        RestRequest req = new RestRequest(EndPoint.RIDE_COUNT_UPDATE);
        RestResponse res = req.executeInThread();

        // A null error list counts as success here. Only a non-empty list stops the sync.
        if (res.getErrors() != null && !res.getErrors().isEmpty()) {
            ParkPlusLogger.toConsole("Failed to retrieve last updated ride count from ParkPlus");
            return;
        }

        RideCountResponse rcr = res.getResponse(RideCountResponse.class);

        // The server's last-updated value decides which local counts are picked for sending.
        List<RideCount> changes =  service.getChanges(rcr.getLastUpdated());

        if (changes != null && !changes.isEmpty()) {
            req = new RestRequest(EndPoint.RIDE_COUNT_UPDATE);
            req.setBody(new RideCountSyncPayload(changes));
            res = req.executeInThread();

            // clearNonApplicable runs only after the server accepts the push. If the push fails,
            // the service is left as it was.
            if (res.getErrors() == null || res.getErrors().isEmpty()) {
                service.clearNonApplicable();
                ParkPlusLogger.toConsole("Synchronisation of ride count data successful");
            } else {
                ParkPlusLogger.toConsole("Failed to synchronise ride count data through API");
            }

        } else {
            ParkPlusLogger.toConsole("Ride count data is in sync with ParkPlus");
        }
    }
}
