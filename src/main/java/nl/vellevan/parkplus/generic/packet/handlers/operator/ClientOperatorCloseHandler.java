/*
 * Ends a client's operator session when it closes its panel. The sender must be a known client
 * connection, and then the operator service is told to stop operating for that UUID. Packets from
 * unknown UUIDs are dropped before the service is touched.
 */
package nl.vellevan.parkplus.generic.packet.handlers.operator;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.client.ClientConnection;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.operator.OperatorService;
import nl.vellevan.parkplus.generic.packet.objects.PayloadHandler;
import nl.vellevan.parkplus.generic.packet.payloads.operator.ClientOperatorClosePayload;

public class ClientOperatorCloseHandler extends PayloadHandler<ClientOperatorClosePayload> {

    @Override
    public void onReceive(ClientOperatorClosePayload payload) {

        // Get client
        ClientConnection connection = ParkPlus.get(NetworkingService.class)
                .getClient(payload.getUUID());
        if (connection == null)
            return;

        // Stop operating
        ParkPlus.get(OperatorService.class)
                .stopOperating(payload.getUUID());
    }

}
