/*
 * Payload holding a client UUID, a region ID and an attraction ID, each read through its own
 * getter; nothing here assigns them.
 */
package nl.vellevan.parkplus.generic.packet.payloads;

import java.util.UUID;

import nl.vellevan.parkplus.generic.packet.objects.AbstractPacketPayload;

public class ClientTeleportPayload extends AbstractPacketPayload {

    private UUID uuid;
    private String region_id;
    private String attraction_id;

    public UUID getUUID() {
        return uuid;
    }

    public String getRegionID() {
        return region_id;
    }

    public String getAttractionID() {
        return attraction_id;
    }

}
