/*
 * Carries the answer to an operator request as a reply kind, a text message and an extra data
 * value; the data field is typed Object, so any value may be attached.
 */
package nl.vellevan.parkplus.generic.network.payload.client.operator;

import nl.vellevan.parkplus.generic.operator.enums.OperatorRequestReply;
import nl.vellevan.parkplus.generic.packet.objects.AbstractPacketPayload;

public class OperatorRequestReplyPayload extends AbstractPacketPayload {

    private OperatorRequestReply requestReply;
    private String message;
    private Object data;

    public OperatorRequestReplyPayload(OperatorRequestReply requestReply, String message, Object data) {
        this.requestReply = requestReply;
        this.message = message;
        this.data = data;
    }

}
