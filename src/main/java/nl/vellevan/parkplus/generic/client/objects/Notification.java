/*
 * A title and message shown to a player in the web client; send wraps it in a NotificationPacket
 * addressed to that player's client connection.
 */
package nl.vellevan.parkplus.generic.client.objects;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.client.ClientConnection;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.network.packet.client.NotificationPacket;

public class Notification {

    private final String title;
    private final String message;

    public Notification(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public void send(ClientConnection client) {
        ParkPlus.get(NetworkingService.class).send(client, new NotificationPacket(this));
    }
}
