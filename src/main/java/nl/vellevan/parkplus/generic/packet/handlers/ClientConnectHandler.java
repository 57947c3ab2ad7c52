/*
 * Handles the backend's report that a web client opened its connection. A client NetworkingService
 * knows and that is not yet connected records its token and has onConnect run, then every
 * INetworkingEvent listener gets onClientOpen. An unknown UUID or a client that is already open is
 * ignored, so a repeated report does not notify listeners twice.
 */
package nl.vellevan.parkplus.generic.packet.handlers;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.client.ClientConnection;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.network.objects.INetworkingEvent;
import nl.vellevan.parkplus.generic.packet.objects.PayloadHandler;
import nl.vellevan.parkplus.generic.packet.payloads.ClientConnectPayload;

public class ClientConnectHandler extends PayloadHandler<ClientConnectPayload> {

    @Override
    public void onReceive(ClientConnectPayload payload) {

        // Get client
        ClientConnection connection = ParkPlus.get(NetworkingService.class)
                .getClient(payload.getUUID());
        if (connection == null)
            return;

        // Already open
        if (connection.isConnected())
            return;

        // Packets for this client are addressed with the token it used
        connection.setUsedToken(payload.getToken());
        // The token is set before onConnect and the listeners run, so they already see the token
        // the client used.
        connection.onConnect();

        // Notify listeners
        for (INetworkingEvent event : ParkPlus.get(NetworkingService.class).getEvents()) {
            event.onClientOpen(connection);
        }
    }

}
