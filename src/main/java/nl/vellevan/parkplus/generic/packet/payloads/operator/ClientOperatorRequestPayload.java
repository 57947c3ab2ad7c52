/*
 * Payload read by ClientOperatorRequestHandler: the requesting client's UUID and the attraction ID
 * it asks to operate, both used in every lookup there.
 */
package nl.vellevan.parkplus.generic.packet.payloads.operator;

import java.util.UUID;

import nl.vellevan.parkplus.generic.packet.objects.AbstractPacketPayload;

public class ClientOperatorRequestPayload extends AbstractPacketPayload {

    private UUID uuid;
    private String attraction_id;

    public UUID getUUID() {
        return uuid;
    }

    public String getAttractionID() {
        return attraction_id;
    }

}
