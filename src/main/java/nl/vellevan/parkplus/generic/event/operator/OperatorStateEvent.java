/*
 * Change event for the active state of one item on an operator panel. Besides the operator and
 * the old and new OperatorItemState, it carries the item that changed and a free data string that
 * is passed on to the client unchanged.
 */
package nl.vellevan.parkplus.generic.event.operator;

import nl.vellevan.parkplus.generic.event.objects.OperatorEvent;
import nl.vellevan.parkplus.generic.operator.objects.AttractionOperator;
import nl.vellevan.parkplus.generic.operator.objects.panel.OperatorItem;
import nl.vellevan.parkplus.generic.operator.objects.panel.OperatorItemState;

public class OperatorStateEvent extends OperatorEvent<OperatorItemState> {

    private final OperatorItem item;
    private final String data;

    public OperatorStateEvent(AttractionOperator operator, OperatorItem item, OperatorItemState old, OperatorItemState current, String data) {
        super(operator, old, current);
        this.item = item;
        this.data = data;
    }

    public OperatorItem getItem() {
        return item;
    }

    public String getData() {
        return data;
    }
}
