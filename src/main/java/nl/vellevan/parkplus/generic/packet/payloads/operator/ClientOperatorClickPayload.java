/*
 * Payload read by ClientOperatorClickHandler: the sender's UUID and the ID of the clicked item on
 * the panel it operates.
 */
package nl.vellevan.parkplus.generic.packet.payloads.operator;

import java.util.UUID;

import nl.vellevan.parkplus.generic.packet.objects.AbstractPacketPayload;

public class ClientOperatorClickPayload extends AbstractPacketPayload {

    private UUID uuid;
    private String item_id;

    public UUID getUUID() {
        return uuid;
    }

    public String getItemID() {
        return item_id;
    }

}
