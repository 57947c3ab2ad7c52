/*
 * Change event for a status's name, holding the previous and new String values read through getOld
 * and getCurrent.
 */
package nl.vellevan.parkplus.generic.event.status;

import nl.vellevan.parkplus.generic.attraction.enums.Status;
import nl.vellevan.parkplus.generic.event.objects.StatusEvent;

public class StatusNameChangeEvent extends StatusEvent<String> {

    public StatusNameChangeEvent(Status status, String old, String current) {
        super(status, old, current);
    }
}
