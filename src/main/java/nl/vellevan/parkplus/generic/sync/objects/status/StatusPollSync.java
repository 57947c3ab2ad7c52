/*
 * Reconciles the plugin's regions, attractions and statuses with the copy stored by ParkPlus. It
 * fetches the stored data and compares it against working copies of the local data. For each
 * difference it adds one StatusSyncPayload to a StatusSyncPacket. Entries only the server has
 * become removals, fields that differ become updates, and entries only the plugin has become
 * additions. Each local entry is removed from its working map once it is matched, so the entries
 * left over are the new ones. The packet is posted only if it holds changes.
 */
package nl.vellevan.parkplus.generic.sync.objects.status;

import java.util.HashMap;
import java.util.Map;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.attraction.AttractionService;
import nl.vellevan.parkplus.generic.attraction.enums.Status;
import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.attraction.objects.Region;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.rest.RestRequest;
import nl.vellevan.parkplus.generic.rest.enums.EndPoint;
import nl.vellevan.parkplus.generic.rest.objects.RestResponse;
import nl.vellevan.parkplus.generic.rest.responses.sync.StatusResponse;
import nl.vellevan.parkplus.generic.sync.objects.ISync;
import nl.vellevan.parkplus.generic.sync.objects.status.enums.StatusSyncType;
import nl.vellevan.parkplus.generic.sync.objects.status.payload.StatusSyncPacket;
import nl.vellevan.parkplus.generic.sync.objects.status.payload.StatusSyncPayload;
import nl.vellevan.parkplus.spigot.logger.ParkPlusLogger;

public class StatusPollSync implements ISync {

    @Override
    public void sync() {
        RestRequest request = new RestRequest(EndPoint.GET_STATUS_DATA);
        RestResponse response = request.executeInThread();

        // A null error list is accepted. Only a non-empty list stops the sync, and it does so
        // before any comparing.
        if (response.getErrors() != null && !response.getErrors().isEmpty()) {
            ParkPlusLogger.toConsole("Failed to retrieve saved status data from ParkPlus");
            return;
        }

        StatusResponse statusResponse = response.getResponse(StatusResponse.class);

        // These are copies, so the removals below touch only these working maps and not the maps
        // the service returned.
        Map<String, Region> regions = new HashMap<>(ParkPlus.get(AttractionService.class).getRegions());
        Map<String, Attraction> attractions = new HashMap<>(ParkPlus.get(AttractionService.class).getAttractions());

        StatusSyncPacket packet = new StatusSyncPacket();

        // CHECK FOR CHANGES IN REGIONS
        for (nl.vellevan.parkplus.generic.sync.objects.status.objects.Region reg : statusResponse.getRegions().values()) {
            // A region the server holds but the plugin does not have is sent as a removal by its
            // ID.
            if (!regions.containsKey(reg.getID())) {
                packet.add(new StatusSyncPayload(StatusSyncType.REGION_REMOVE, reg.getID()));
                continue;
            }

            // Removing the matched region marks it as handled. The regions left afterwards are the
            // ones the server does not list.
            Region region = regions.remove(reg.getID());

            // The local name goes through Text.strip before it is compared, and that stripped form
            // is the value sent.
            if (!Text.strip(region.getName()).equals(reg.getName())) {
                // Each field update is a map with the entry ID under "id" and the local value
                // under "value".
                Map<String, Object> data = new HashMap<>();
                data.put("id", reg.getID());
                data.put("value", Text.strip(region.getName()));
                packet.add(new StatusSyncPayload(StatusSyncType.REGION_NAME, data));
            }
        }

        // ADD NEW REGIONS
        for (Region region : regions.values()) {
            // Regions still left here exist only locally, so each is sent whole as an addition.
            packet.add(new StatusSyncPayload(StatusSyncType.REGION_ADD, region));
        }

        // CHECK FOR CHANGES IN ATTRACTIONS
        for (nl.vellevan.parkplus.generic.sync.objects.status.objects.Region reg : statusResponse.getRegions().values()) {
            // Attractions are walked region by region from the response but looked up by ID in the
            // flat local map. An attraction that moved to another region is still matched, and the
            // move is reported as a region ID update.
            for (nl.vellevan.parkplus.generic.sync.objects.status.objects.Attraction attr : reg.getAttractions().values()) {
                if (!attractions.containsKey(attr.getID())) {
                    packet.add(new StatusSyncPayload(StatusSyncType.ATTRACTION_REMOVE, attr.getID()));
                    continue;
                }

                Attraction attraction = attractions.remove(attr.getID());

                if (!Text.strip(attraction.getName()).equals(attr.getName())) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("id", attr.getID());
                    data.put("value", Text.strip(attraction.getName()));
                    packet.add(new StatusSyncPayload(StatusSyncType.ATTRACTION_NAME, data));
                }

                // When the region IDs differ, the local region ID is the value sent.
                if (!attraction.getRegionID().equals(attr.getRegionID())) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("id", attr.getID());
                    data.put("value", attraction.getRegionID());
                    packet.add(new StatusSyncPayload(StatusSyncType.ATTRACTION_REGION_ID, data));
                }

                if (!Text.strip(attraction.getDescription()).equals(attr.getDescription())) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("id", attr.getID());
                    data.put("value", Text.strip(attraction.getDescription()));
                    packet.add(new StatusSyncPayload(StatusSyncType.ATTRACTION_DESCRIPTION, data));
                }

                if (!attraction.getCover().equals(attr.getCover())) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("id", attr.getID());
                    data.put("value", attraction.getCover());
                    packet.add(new StatusSyncPayload(StatusSyncType.ATTRACTION_COVER, data));
                }

                // The local Status's numeric ID is compared with the stored status ID and sent as
                // the value.
                if (attraction.getStatus().getID() != attr.getStatusID()) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("id", attr.getID());
                    data.put("value", attraction.getStatus().getID());
                    packet.add(new StatusSyncPayload(StatusSyncType.ATTRACTION_STATUS_ID, data));
                }

                if (attraction.getDuration() != attr.getDuration()) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("id", attr.getID());
                    data.put("value", attraction.getDuration());
                    packet.add(new StatusSyncPayload(StatusSyncType.ATTRACTION_DURATION, data));
                }
            }
        }

        // ADD NEW ATTRACTIONS
        for (Attraction attraction : attractions.values()) {
            // Attractions not matched under any response region are new to the server and are sent
            // whole.
            packet.add(new StatusSyncPayload(StatusSyncType.ATTRACTION_ADD, attraction));
        }

        // COMPILE STATUSES
        Map<Integer, Status> states = new HashMap<>();
        // Indexing statuses by ID lets each stored status be matched and removed with one lookup.
        // The statuses left afterwards exist only locally.
        for (Status status : Status.values()) {
            states.put(status.getID(), status);
        }

        // CHECK FOR CHANGES IN STATUSES
        for (nl.vellevan.parkplus.generic.sync.objects.status.objects.Status stat : statusResponse.getStates().values()) {
            // remove returns null when no local Status has this ID, and that marks the stored
            // status for removal.
            Status status = states.remove(stat.getID());

            if (status == null) {
                packet.add(new StatusSyncPayload(StatusSyncType.STATUS_REMOVE, stat.getID()));
                continue;
            }

            if (!Text.strip(status.getName()).equals(stat.getName())) {
                Map<String, Object> data = new HashMap<>();
                data.put("id", stat.getID());
                data.put("value", Text.strip(status.getName()));
                packet.add(new StatusSyncPayload(StatusSyncType.STATUS_NAME, data));
            }

            // Hex colours are compared as they are, with no stripping, and the local colour is
            // sent when they differ.
            if (!status.getHexColor().equals(stat.getHexColor())) {
                Map<String, Object> data = new HashMap<>();
                data.put("id", stat.getID());
                data.put("value", status.getHexColor());
                packet.add(new StatusSyncPayload(StatusSyncType.STATUS_HEX_COLOR, data));
            }
        }

        // ADD NEW STATUSES
        for (Status status : states.values()) {
            packet.add(new StatusSyncPayload(StatusSyncType.STATUS_ADD, status));
        }

        // No second request is made when every comparison matched.
        if (!packet.hasChanges()) {
            ParkPlusLogger.toConsole("Status data is in sync with ParkPlus");
            return;
        }

        // The request and response variables are reused for the push, because the fetched data is
        // no longer read after this point.
        request = new RestRequest(EndPoint.SYNC_STATUS_DATA);
        request.setBody(packet);

        ParkPlusLogger.toConsole("Attempting to synchronise status data through API");

        response = request.executeInThread();

        // The outcome is only logged. No local state changes, whichever way it goes.
        if (response.getErrors() == null || response.getErrors().isEmpty()) {
            ParkPlusLogger.toConsole("Synchronisation of status data successful");
        } else {
            ParkPlusLogger.toConsole("Failed to synchronise status data through API");
        }
    }
}
