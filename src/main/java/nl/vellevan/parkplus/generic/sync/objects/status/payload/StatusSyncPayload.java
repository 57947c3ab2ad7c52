/*
 * One status change: its type and its data (a whole region, attraction or status, an ID, or an
 * {id, value} map). Sent alone on the status channel, or in a StatusSyncPacket to the API.
 */
package nl.vellevan.parkplus.generic.sync.objects.status.payload;

import nl.vellevan.parkplus.generic.packet.objects.AbstractPacketPayload;
import nl.vellevan.parkplus.generic.sync.objects.status.enums.StatusSyncType;

public class StatusSyncPayload extends AbstractPacketPayload {

    private final StatusSyncType type;
    private final Object data;

    public StatusSyncPayload(StatusSyncType type, Object data) {
        this.type = type;
        this.data = data;
    }

}
