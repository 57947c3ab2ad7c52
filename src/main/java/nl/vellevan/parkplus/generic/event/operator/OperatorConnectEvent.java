/*
 * Event naming only the operator a client has started to operate: old and current are both
 * passed as null, so getOperator is the only data it carries.
 */
package nl.vellevan.parkplus.generic.event.operator;

import nl.vellevan.parkplus.generic.event.objects.OperatorEvent;
import nl.vellevan.parkplus.generic.operator.objects.AttractionOperator;

public class OperatorConnectEvent extends OperatorEvent<Object> {

    public OperatorConnectEvent(AttractionOperator operator) {
        super(operator, null, null);
    }
}
