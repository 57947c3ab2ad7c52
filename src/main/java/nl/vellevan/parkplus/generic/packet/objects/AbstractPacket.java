/*
 * Pairs a channel name with a payload object. The enum constructor stores the PacketChannel's
 * toString value, so both constructors end with the plain string channel that getChannel returns.
 */
package nl.vellevan.parkplus.generic.packet.objects;

import nl.vellevan.parkplus.generic.packet.enums.PacketChannel;

public class AbstractPacket {

    private String channel;
    private AbstractPacketPayload data;

    public AbstractPacket(PacketChannel channel, AbstractPacketPayload data) {
        this(channel.toString(), data);
    }

    public AbstractPacket(String channel, AbstractPacketPayload data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public AbstractPacketPayload getData() {
        return data;
    }

}
