/*
 * Describes the state of one operator panel item for a client: the item's id, its state and a
 * free-form string of extra data.
 */
package nl.vellevan.parkplus.generic.network.payload.client.operator;

import nl.vellevan.parkplus.generic.operator.objects.panel.OperatorItemState;
import nl.vellevan.parkplus.generic.packet.objects.AbstractPacketPayload;

public class OperatorStatePayload extends AbstractPacketPayload {

    private String item_id;
    private OperatorItemState state;
    private String data;

    public OperatorStatePayload(String item_id, OperatorItemState state, String data) {
        this.item_id = item_id;
        this.state = state;
        this.data = data;
    }

}
