/*
 * Change event for a status's hex colour, holding the previous and new String values read through
 * getOld and getCurrent.
 */
package nl.vellevan.parkplus.generic.event.status;

import nl.vellevan.parkplus.generic.attraction.enums.Status;
import nl.vellevan.parkplus.generic.event.objects.StatusEvent;

public class StatusHexColorChangeEvent extends StatusEvent<String> {

    public StatusHexColorChangeEvent(Status status, String old, String current) {
        super(status, old, current);
    }
}
