/*
 * Registers the four operator-panel packet channels (request, close, click, create) on a
 * networking service, pairing each channel with its own newly created handler object.
 */
package nl.vellevan.parkplus.generic.network.handlers;

import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.packet.enums.PacketChannel;
import nl.vellevan.parkplus.generic.packet.handlers.operator.ClientOperatorClickHandler;
import nl.vellevan.parkplus.generic.packet.handlers.operator.ClientOperatorCloseHandler;
import nl.vellevan.parkplus.generic.packet.handlers.operator.ClientOperatorCreateHandler;
import nl.vellevan.parkplus.generic.packet.handlers.operator.ClientOperatorRequestHandler;

public class ClientOperatorHandler {

    /**
     * Each call creates fresh handler instances, so calling load again registers new objects for
     * the same four channels on that service.
     */
    public static void load(NetworkingService service) {
        service.registerHandler(PacketChannel.SERVER_IN_OPERATOR_REQUEST, new ClientOperatorRequestHandler());
        service.registerHandler(PacketChannel.SERVER_IN_OPERATOR_CLOSE, new ClientOperatorCloseHandler());
        service.registerHandler(PacketChannel.SERVER_IN_OPERATOR_CLICK, new ClientOperatorClickHandler());
        service.registerHandler(PacketChannel.SERVER_IN_OPERATOR_CREATE, new ClientOperatorCreateHandler());
    }

}
