/*
 * Payload holding one client UUID, exposed through getUUID with no setter.
 */
package nl.vellevan.parkplus.generic.packet.payloads;

import java.util.UUID;

import nl.vellevan.parkplus.generic.packet.objects.AbstractPacketPayload;

public class ClientKickPayload extends AbstractPacketPayload {

    private UUID uuid;

    public UUID getUUID() {
        return uuid;
    }

}
