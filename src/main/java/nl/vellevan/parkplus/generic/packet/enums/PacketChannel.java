/*
 * Every socket channel the plugin sends or receives on. The wire name is the constant name
 * (toString is not overridden). Channels the backend sends to the plugin carry the payload class
 * their "data" is read into; outgoing-only channels carry null.
 */
package nl.vellevan.parkplus.generic.packet.enums;

import nl.vellevan.parkplus.generic.packet.objects.AbstractPacketPayload;
import nl.vellevan.parkplus.generic.packet.payloads.ClientConnectPayload;
import nl.vellevan.parkplus.generic.packet.payloads.ClientDisconnectPayload;
import nl.vellevan.parkplus.generic.packet.payloads.ClientKickPayload;
import nl.vellevan.parkplus.generic.packet.payloads.ClientTeleportPayload;
import nl.vellevan.parkplus.generic.packet.payloads.DomainChangePayload;
import nl.vellevan.parkplus.generic.packet.payloads.operator.ClientOperatorClickPayload;
import nl.vellevan.parkplus.generic.packet.payloads.operator.ClientOperatorClosePayload;
import nl.vellevan.parkplus.generic.packet.payloads.operator.ClientOperatorCreatePayload;
import nl.vellevan.parkplus.generic.packet.payloads.operator.ClientOperatorRequestPayload;

public enum PacketChannel {

    // Backend -> plugin
    SERVER_IN_REGISTER_CLIENT(ClientConnectPayload.class),
    SERVER_IN_UNREGISTER_CLIENT(ClientDisconnectPayload.class),
    SERVER_IN_TELEPORT_CLIENT(ClientTeleportPayload.class),
    SERVER_IN_CHANGE_DOMAIN(DomainChangePayload.class),
    SERVER_IN_OPERATOR_REQUEST(ClientOperatorRequestPayload.class),
    SERVER_IN_OPERATOR_CLOSE(ClientOperatorClosePayload.class),
    SERVER_IN_OPERATOR_CLICK(ClientOperatorClickPayload.class),
    SERVER_IN_OPERATOR_CREATE(ClientOperatorCreatePayload.class),

    // Both ways: the plugin kicks a web client, the backend reports a kicked one
    CLIENT_KICK(ClientKickPayload.class),

    // Plugin -> web client
    CLIENT_NOTIFICATION(null),
    CLIENT_OPERATOR_REQUEST_REPLY(null),
    CLIENT_OPERATOR_STATE(null),
    CLIENT_WAYPOINT_CREATE(null),
    CLIENT_WAYPOINT_UPDATE(null),
    CLIENT_WAYPOINT_DESTROY(null),

    // Plugin -> backend
    SERVER_OUT_STATUS(null),
    SERVER_OUT_CLIENTS(null),
    SERVER_OUT_RIDECOUNT(null);

    private final Class<? extends AbstractPacketPayload> payload;

    PacketChannel(Class<? extends AbstractPacketPayload> payload) {
        this.payload = payload;
    }

    public Class<? extends AbstractPacketPayload> getPayload() {
        return payload;
    }

    /**
     * Returns the channel with this wire name, or null when there is none.
     */
    public static PacketChannel fromString(String name) {
        for (PacketChannel channel : values()) {
            if (channel.toString().equals(name))
                return channel;
        }
        return null;
    }
}
