/*
 * Payload carrying the UUID for which ClientOperatorCloseHandler stops operating.
 */
package nl.vellevan.parkplus.generic.packet.payloads.operator;

import java.util.UUID;

import nl.vellevan.parkplus.generic.packet.objects.AbstractPacketPayload;

public class ClientOperatorClosePayload extends AbstractPacketPayload {

    private UUID uuid;

    public UUID getUUID() {
        return uuid;
    }

}
