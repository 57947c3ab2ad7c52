/*
 * Pairs an AttractionOperator with ChangeEvent's old and current values, and it uses ChangeEvent's
 * static handler list because it declares none of its own.
 */
package nl.vellevan.parkplus.generic.event.objects;

import nl.vellevan.parkplus.generic.operator.objects.AttractionOperator;

public class OperatorEvent<T> extends ChangeEvent<T> {

    private final AttractionOperator operator;

    public OperatorEvent(AttractionOperator operator, T old, T current) {
        super(old, current);
        this.operator = operator;
    }

    public AttractionOperator getOperator() {
        return operator;
    }

}
