/*
 * Empty base type that lets AbstractPacket carry any payload class.
 */
package nl.vellevan.parkplus.generic.packet.objects;

public class AbstractPacketPayload {

    public AbstractPacketPayload() {
    }

}
