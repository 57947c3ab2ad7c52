/*
 * Registers the three connection-lifecycle packet channels (client register, client unregister,
 * kick) on a networking service, each with a newly created handler instance.
 */
package nl.vellevan.parkplus.generic.network.handlers;

import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.packet.enums.PacketChannel;
import nl.vellevan.parkplus.generic.packet.handlers.ClientConnectHandler;
import nl.vellevan.parkplus.generic.packet.handlers.ClientDisconnectHandler;
import nl.vellevan.parkplus.generic.packet.handlers.ClientKickHandler;

public class ClientConnectivityHandler {

    /**
     * Needs a ready service, because each registerHandler call is made directly on it.
     */
    public static void load(NetworkingService service) {
        service.registerHandler(PacketChannel.SERVER_IN_REGISTER_CLIENT, new ClientConnectHandler());
        service.registerHandler(PacketChannel.SERVER_IN_UNREGISTER_CLIENT, new ClientDisconnectHandler());
        service.registerHandler(PacketChannel.CLIENT_KICK, new ClientKickHandler());
    }

}
