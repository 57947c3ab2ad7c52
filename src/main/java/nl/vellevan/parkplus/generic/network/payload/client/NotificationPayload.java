/*
 * Holds the title and message read from a notification when built; only those two strings are
 * kept, and a null notification fails with NullPointerException.
 */
package nl.vellevan.parkplus.generic.network.payload.client;

import nl.vellevan.parkplus.generic.client.objects.Notification;
import nl.vellevan.parkplus.generic.packet.objects.AbstractPacketPayload;

public class NotificationPayload extends AbstractPacketPayload {

    private String title;
    private String message;

    public NotificationPayload(Notification notification) {
        this.title = notification.getTitle();
        this.message = notification.getMessage();
    }

}
