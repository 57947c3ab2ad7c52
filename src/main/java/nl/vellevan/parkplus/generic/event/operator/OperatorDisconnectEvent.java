/*
 * Event naming only the operator a client has stopped operating: old and current are both passed
 * as null, so getOperator is the only data it carries.
 */
package nl.vellevan.parkplus.generic.event.operator;

import nl.vellevan.parkplus.generic.event.objects.OperatorEvent;
import nl.vellevan.parkplus.generic.operator.objects.AttractionOperator;

public class OperatorDisconnectEvent extends OperatorEvent<Object> {

    public OperatorDisconnectEvent(AttractionOperator operator) {
        super(operator, null, null);
    }
}
