/*
 * The body StatusPollSync posts to the API: the list of changes found in one poll.
 */
package nl.vellevan.parkplus.generic.sync.objects.status.payload;

import java.util.ArrayList;
import java.util.List;

public class StatusSyncPacket {

    private final List<StatusSyncPayload> changes = new ArrayList<>();

    public void add(StatusSyncPayload payload) {
        changes.add(payload);
    }

    public boolean hasChanges() {
        return !changes.isEmpty();
    }

}
