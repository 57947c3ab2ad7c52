/*
 * Reply to an operator request on the CLIENT_OPERATOR_REQUEST_REPLY channel, carrying the reply
 * value, a message and optional extra data in one payload.
 */
package nl.vellevan.parkplus.generic.network.packet.client.operator;

import nl.vellevan.parkplus.generic.network.payload.client.operator.OperatorRequestReplyPayload;
import nl.vellevan.parkplus.generic.operator.enums.OperatorRequestReply;
import nl.vellevan.parkplus.generic.packet.enums.PacketChannel;
import nl.vellevan.parkplus.generic.packet.objects.AbstractPacket;

public class OperatorRequestReplyPacket extends AbstractPacket {

    /**
     * Shorthand for replies without extra data; it passes null as the payload's data.
     */
    public OperatorRequestReplyPacket(OperatorRequestReply requestReply, String message) {
        super(PacketChannel.CLIENT_OPERATOR_REQUEST_REPLY, new OperatorRequestReplyPayload(requestReply, message, null));
    }

    /**
     * The data object is placed in the payload unchanged, so it must be something Gson can
     * serialise when the packet is sent.
     */
    public OperatorRequestReplyPacket(OperatorRequestReply requestReply, String message, Object data) {
        super(PacketChannel.CLIENT_OPERATOR_REQUEST_REPLY, new OperatorRequestReplyPayload(requestReply, message, data));
    }

}
