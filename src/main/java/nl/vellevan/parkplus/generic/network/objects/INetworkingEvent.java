/*
 * Callbacks for packet sends and client open or close, with empty default bodies so implementers
 * override only what they need.
 */
package nl.vellevan.parkplus.generic.network.objects;

import nl.vellevan.parkplus.generic.client.ClientConnection;
import nl.vellevan.parkplus.generic.packet.objects.AbstractPacket;

public interface INetworkingEvent {

    default void onPacketSend(ClientConnection client, AbstractPacket packet) {
    }

    default void onClientOpen(ClientConnection client) {
    }

    default void onClientClose(ClientConnection client) {
    }

}
