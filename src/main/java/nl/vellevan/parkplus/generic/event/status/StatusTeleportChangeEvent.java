/*
 * Change event for whether a status allows teleporting, boxing the old and new boolean values into
 * Boolean, so neither getter returns null.
 */
package nl.vellevan.parkplus.generic.event.status;

import nl.vellevan.parkplus.generic.attraction.enums.Status;
import nl.vellevan.parkplus.generic.event.objects.StatusEvent;

public class StatusTeleportChangeEvent extends StatusEvent<Boolean> {

    public StatusTeleportChangeEvent(Status status, boolean old, boolean current) {
        super(status, old, current);
    }
}
