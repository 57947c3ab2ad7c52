/*
 * Payload carrying a client's UUID and token, exposed through getters only; nothing here sets the
 * fields.
 */
package nl.vellevan.parkplus.generic.packet.payloads;

import java.util.UUID;

import nl.vellevan.parkplus.generic.packet.objects.AbstractPacketPayload;

public class ClientConnectPayload extends AbstractPacketPayload {

    private UUID uuid;
    private String token;

    public UUID getUUID() {
        return uuid;
    }

    public String getToken() {
        return token;
    }

}
