/*
 * Holds the connected and online player lists for the clients report, storing the caller's list
 * references directly rather than copies.
 */
package nl.vellevan.parkplus.generic.network.payload.server;

import java.util.List;

import nl.vellevan.parkplus.generic.admin.objects.PlayerData;
import nl.vellevan.parkplus.generic.packet.objects.AbstractPacketPayload;

public class ClientsOnlinePayload extends AbstractPacketPayload {

    private List<PlayerData> connected;
    private List<PlayerData> online;

    public ClientsOnlinePayload(List<PlayerData> connected, List<PlayerData> online) {
        this.connected = connected;
        this.online = online;
    }

}
