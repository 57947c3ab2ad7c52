/*
 * Socket driver that turns each incoming "data" event into a packet and routes it through
 * NetworkingService.
 */
package nl.vellevan.parkplus.generic.network.drivers;

import io.socket.client.Socket;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.network.io.SocketConnector;
import nl.vellevan.parkplus.generic.network.objects.SocketDriver;
import nl.vellevan.parkplus.generic.packet.objects.AbstractPacket;
import nl.vellevan.parkplus.spigot.logger.ParkPlusLogger;

public class ClientDriver extends SocketDriver {

    @Override
    public void boot(Socket socket, SocketConnector connector) {
        // The first event argument is read as JSON text and parsed with the shared Gson into an
        // AbstractPacket.
        socket.on("data", args -> {
            try {
                AbstractPacket packet = ParkPlus.getGson().fromJson(args[0].toString(), AbstractPacket.class);
                ParkPlus.get(NetworkingService.class).triggerPacket(packet);
            } catch (Exception e) {
                ParkPlusLogger.toConsole("Failed to parse incoming packet. The received data was: " + args[0].toString());
                e.printStackTrace();
            }
        });
    }
}
