/*
 * Change event for a status's colour code, holding the previous and new String values read through
 * getOld and getCurrent.
 */
package nl.vellevan.parkplus.generic.event.status;

import nl.vellevan.parkplus.generic.attraction.enums.Status;
import nl.vellevan.parkplus.generic.event.objects.StatusEvent;

public class StatusColorChangeEvent extends StatusEvent<String> {

    public StatusColorChangeEvent(Status status, String old, String current) {
        super(status, old, current);
    }
}
