/*
 * Owns the plugin's socket link and the per-player client records. Once init has built the
 * SocketConnector and registered the built-in packet handlers, incoming packets reach
 * triggerPacket, which fans them out by channel name to the handlers listed in packetHandlerMap.
 * Outgoing packets go through send, which first notifies each INetworkingEvent. clientMap holds
 * one ClientConnection per player UUID and is filled lazily by getClient or directly by register.
 */
package nl.vellevan.parkplus.generic.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.authentication.AuthenticationService;
import nl.vellevan.parkplus.generic.client.ClientConnection;
import nl.vellevan.parkplus.generic.network.handlers.ClientConnectivityHandler;
import nl.vellevan.parkplus.generic.network.handlers.ClientOperatorHandler;
import nl.vellevan.parkplus.generic.network.io.SocketConnector;
import nl.vellevan.parkplus.generic.network.objects.INetworkingEvent;
import nl.vellevan.parkplus.generic.packet.enums.PacketChannel;
import nl.vellevan.parkplus.generic.packet.handlers.ClientTeleportHandler;
import nl.vellevan.parkplus.generic.packet.handlers.DomainChangeHandler;
import nl.vellevan.parkplus.generic.packet.objects.AbstractPacket;
import nl.vellevan.parkplus.generic.packet.objects.PayloadHandler;
import nl.vellevan.parkplus.generic.service.interfaces.IService;
import nl.vellevan.parkplus.spigot.logger.ParkPlusLogger;
import nl.vellevan.parkplus.spigot.scheduler.ParkPlusScheduler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class NetworkingService implements IService {
    private final Set<INetworkingEvent> eventHandlers = new HashSet<>();
    /**
     * Keyed by player UUID; drivers iterate its values to update every client on socket state
     * changes.
     */
    private final Map<UUID, ClientConnection> clientMap = new HashMap<>();
    /**
     * Channel name to handlers in registration order; a channel may have several handlers, all
     * called for each packet.
     */
    private final Map<String, List<PayloadHandler<?>>> packetHandlerMap = new HashMap<>();
    private SocketConnector socketConnector;

    @Override
    public void init() {
        // This guard makes repeated init calls do nothing, so handlers are not registered twice.
        if (socketConnector != null)
            return;

        socketConnector = new SocketConnector(ParkPlus.get(AuthenticationService.class).getKeys());
        ClientConnectivityHandler.load(this);
        ClientOperatorHandler.load(this);
        registerHandler(PacketChannel.SERVER_IN_TELEPORT_CLIENT, new ClientTeleportHandler());
        registerHandler(PacketChannel.SERVER_IN_CHANGE_DOMAIN, new DomainChangeHandler());
    }

    public void connectIfDown() {
        // The connection is set up off the main thread, so the caller is never blocked on network
        // setup.
        ParkPlusScheduler.runAsync(() -> socketConnector.setupConnection());
    }

    public void send(ClientConnection client, AbstractPacket packet) {
        // Listeners see the packet before it is handed to the socket.
        for (INetworkingEvent event : getEvents()) {
            event.onPacketSend(client, packet);
        }
        socketConnector.send(client, packet);
    }

    public void triggerPacket(AbstractPacket abstractPacket) {
        // Packets on channels with no handler are logged and dropped rather than thrown.
        if (packetHandlerMap.get(abstractPacket.getChannel()) == null) {
            ParkPlusLogger.toConsole("Unknown handler for packet channel " + abstractPacket.getChannel());
            return;
        }

        packetHandlerMap.get(abstractPacket.getChannel()).forEach(handler -> handler.handle(abstractPacket));
    }

    public void registerHandler(PacketChannel channel, PayloadHandler<?> handler) {
        // The enum's toString is the map key, so string and enum registrations for the same name
        // share one list.
        registerHandler(channel.toString(), handler);
    }

    public void registerHandler(String channel, PayloadHandler<?> handler) {
        List<PayloadHandler<?>> handlers = packetHandlerMap.getOrDefault(channel, new ArrayList<>());
        handlers.add(handler);
        // The put is needed because getOrDefault returns a fresh list that is not yet in the map.
        packetHandlerMap.put(channel, handlers);
    }

    public ClientConnection getClient(UUID uuid) {
        // A known UUID returns its existing connection; otherwise an online player is registered
        // on demand, and an offline, unknown UUID gives null.
        if (clientMap.containsKey(uuid))
            return clientMap.get(uuid);

        Player player = Bukkit.getPlayer(uuid);
        if (player == null)
            return null;

        return register(player);
    }

    public Collection<ClientConnection> getClients() {
        // Returns the map's live values view, so later registrations and removals show up in it.
        return clientMap.values();
    }

    public void remove(UUID uuid) {
        if (!clientMap.containsKey(uuid))
            return;

        // The connection is taken out of the map and then told to clean itself up through its own
        // remove.
        clientMap.remove(uuid).remove();
    }

    public ClientConnection register(Player player) {
        ClientConnection clientConnection = new ClientConnection(player);
        // A second register for the same player replaces the earlier connection without calling
        // its remove.
        clientMap.put(player.getUniqueId(), clientConnection);
        return clientConnection;
    }

    public void stop() {
        socketConnector.disconnect();
    }

    public Set<INetworkingEvent> getEvents() {
        return eventHandlers;
    }

    public void addEventHandler(INetworkingEvent event) {
        eventHandlers.add(event);
    }
}
