/*
 * Decides whether a client may start operating an attraction, and answers with an
 * OperatorRequestReplyPacket either way. The checks run in order: the sender must be a known
 * connection, must not already be operating, the attraction must exist, it must have an operator,
 * and that operator must allow this connection. Only when all of them pass is the client recorded
 * as operating and sent an ACCEPT reply carrying the operator's panel. Each failure after the
 * first sends a DENY with a reason through denyRequest.
 */
package nl.vellevan.parkplus.generic.packet.handlers.operator;

import java.util.UUID;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.attraction.AttractionService;
import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.client.ClientConnection;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.network.packet.client.operator.OperatorRequestReplyPacket;
import nl.vellevan.parkplus.generic.operator.OperatorService;
import nl.vellevan.parkplus.generic.operator.enums.OperatorRequestReply;
import nl.vellevan.parkplus.generic.operator.objects.AttractionOperator;
import nl.vellevan.parkplus.generic.packet.objects.PayloadHandler;
import nl.vellevan.parkplus.generic.packet.payloads.operator.ClientOperatorRequestPayload;

public class ClientOperatorRequestHandler extends PayloadHandler<ClientOperatorRequestPayload> {

    @Override
    public void onReceive(ClientOperatorRequestPayload payload) {

        // Get client
        ClientConnection connection = ParkPlus.get(NetworkingService.class)
                .getClient(payload.getUUID());
        // An unknown sender gets no reply at all, unlike the later failures, because there is no
        // connection to answer.
        if (connection == null)
            return;

        // Check if already operating
        if (ParkPlus.get(OperatorService.class)
                .isOperating(payload.getUUID())) {
            denyRequest(payload.getUUID(), "You're already operating an attraction");
            return;
        }

        // Get attraction
        Attraction attraction = ParkPlus.get(AttractionService.class)
                .getAttraction(payload.getAttractionID());
        if (attraction == null) {
            denyRequest(payload.getUUID(), "Unable to find requested attraction");
            return;
        }

        // Check if operator exists
        AttractionOperator operator = ParkPlus.get(OperatorService.class)
                .getOperator(payload.getAttractionID());
        if (operator == null) {
            denyRequest(payload.getUUID(),
                    "No operator found for attraction: " + Text.strip(attraction.getName()));
            return;
        }

        // Check if allowed to connect
        if (!operator.canClientConnect(connection)) {
            denyRequest(payload.getUUID(),
                    "You're not allowed to operate attraction: " + Text.strip(attraction.getName()));
            return;
        }

        // Set as operating
        ParkPlus.get(OperatorService.class)
                .startOperating(payload.getUUID(), payload.getAttractionID());

        // Send back panel
        ParkPlus.get(NetworkingService.class)
                .send(ParkPlus.get(NetworkingService.class)
                        .getClient(payload.getUUID()),
                        new OperatorRequestReplyPacket(
                                OperatorRequestReply.ACCEPT,
                                "You're now operating attraction: " + Text.strip(attraction.getName()),
                                operator.getPanel()));
    }

    // Deny a request
    private void denyRequest(UUID uuid, String message) {
        // The client is looked up again by UUID rather than passed in, so the deny path relies on
        // the connection still being registered with the networking service.
        ParkPlus.get(NetworkingService.class)
                .send(ParkPlus.get(NetworkingService.class)
                        .getClient(uuid),
                        new OperatorRequestReplyPacket(OperatorRequestReply.DENY, message));
    }

}
