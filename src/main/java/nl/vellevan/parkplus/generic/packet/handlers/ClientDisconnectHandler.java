/*
 * Handles the backend's report that a web client closed its connection. A known, connected client
 * has onDisconnect run and then every INetworkingEvent listener gets onClientClose. An unknown
 * UUID or a client that is already closed is ignored, so a duplicate report does not notify
 * listeners again.
 */
package nl.vellevan.parkplus.generic.packet.handlers;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.client.ClientConnection;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.network.objects.INetworkingEvent;
import nl.vellevan.parkplus.generic.packet.objects.PayloadHandler;
import nl.vellevan.parkplus.generic.packet.payloads.ClientDisconnectPayload;

public class ClientDisconnectHandler extends PayloadHandler<ClientDisconnectPayload> {

    @Override
    public void onReceive(ClientDisconnectPayload payload) {

        // Get client
        ClientConnection connection = ParkPlus.get(NetworkingService.class)
                .getClient(payload.getUUID());
        if (connection == null)
            return;

        // Not open
        if (!connection.isConnected())
            return;

        // Runs before the listeners are told, so they hear of the close after the connection's own
        // close handling.
        connection.onDisconnect();

        // Notify listeners
        for (INetworkingEvent event : ParkPlus.get(NetworkingService.class).getEvents()) {
            event.onClientClose(connection);
        }
    }

}
