/*
 * Packet on the CLIENT_KICK channel that carries a null payload, since a kick needs no data.
 */
package nl.vellevan.parkplus.generic.network.packet.client;

import nl.vellevan.parkplus.generic.packet.enums.PacketChannel;
import nl.vellevan.parkplus.generic.packet.objects.AbstractPacket;

public class KickClientPacket extends AbstractPacket {

    public KickClientPacket() {
        super(PacketChannel.CLIENT_KICK, null);
    }

}
