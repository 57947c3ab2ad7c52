/*
 * Change event for a status's menu material, holding the previous and new XMaterial values read
 * through getOld and getCurrent.
 */
package nl.vellevan.parkplus.generic.event.status;

import com.cryptomorin.xseries.XMaterial;

import nl.vellevan.parkplus.generic.attraction.enums.Status;
import nl.vellevan.parkplus.generic.event.objects.StatusEvent;

public class StatusMaterialChangeEvent extends StatusEvent<XMaterial> {

    public StatusMaterialChangeEvent(Status status, XMaterial old, XMaterial current) {
        super(status, old, current);
    }
}
