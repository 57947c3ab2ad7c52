/*
 * Pairs a Status constant with ChangeEvent's old and current values, and it inherits ChangeEvent's
 * handler list.
 */
package nl.vellevan.parkplus.generic.event.objects;

import nl.vellevan.parkplus.generic.attraction.enums.Status;

public class StatusEvent<T> extends ChangeEvent<T> {

    private final Status status;

    public StatusEvent(Status status, T old, T current) {
        super(old, current);
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

}
