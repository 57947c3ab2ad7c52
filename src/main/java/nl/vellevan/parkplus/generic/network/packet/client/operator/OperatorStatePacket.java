/*
 * Packet on the CLIENT_OPERATOR_STATE channel that reports one operator item's state, identified
 * by its item id, with an accompanying data string.
 */
package nl.vellevan.parkplus.generic.network.packet.client.operator;

import nl.vellevan.parkplus.generic.network.payload.client.operator.OperatorStatePayload;
import nl.vellevan.parkplus.generic.operator.objects.panel.OperatorItemState;
import nl.vellevan.parkplus.generic.packet.enums.PacketChannel;
import nl.vellevan.parkplus.generic.packet.objects.AbstractPacket;

public class OperatorStatePacket extends AbstractPacket {

    /**
     * The three arguments go unchanged into the payload, in the same order.
     */
    public OperatorStatePacket(String item_id, OperatorItemState state, String data) {
        super(PacketChannel.CLIENT_OPERATOR_STATE, new OperatorStatePayload(item_id, state, data));
    }

}
