/*
 * Builds the server packet that reports clients, sending two player lists side by side in one
 * payload: those connected and those online.
 */
package nl.vellevan.parkplus.generic.network.packet.server;

import java.util.List;

import nl.vellevan.parkplus.generic.admin.objects.PlayerData;
import nl.vellevan.parkplus.generic.network.payload.server.ClientsOnlinePayload;
import nl.vellevan.parkplus.generic.packet.enums.PacketChannel;
import nl.vellevan.parkplus.generic.packet.objects.AbstractPacket;

public class ClientsOnlinePacket extends AbstractPacket {

    /**
     * The lists are passed on by reference, not copied.
     */
    public ClientsOnlinePacket(List<PlayerData> connected, List<PlayerData> online) {
        super(PacketChannel.SERVER_OUT_CLIENTS, new ClientsOnlinePayload(connected, online));
    }

}
