/*
 * Packet that wraps a Notification in a NotificationPayload and sends it on the
 * CLIENT_NOTIFICATION channel.
 */
package nl.vellevan.parkplus.generic.network.packet.client;

import nl.vellevan.parkplus.generic.client.objects.Notification;
import nl.vellevan.parkplus.generic.network.payload.client.NotificationPayload;
import nl.vellevan.parkplus.generic.packet.enums.PacketChannel;
import nl.vellevan.parkplus.generic.packet.objects.AbstractPacket;

public class NotificationPacket extends AbstractPacket {

    public NotificationPacket(Notification notification) {
        // The notification is handed straight to the payload constructor without being checked
        // here.
        super(PacketChannel.CLIENT_NOTIFICATION, new NotificationPayload(notification));
    }

}
