/*
 * Ties an attraction to its operator panel and to the one web client that may operate it at a
 * time. Setting the client fires an OperatorConnectEvent, clearing it an OperatorDisconnectEvent;
 * OperatorListener then runs the start or stop console command. The client is kept as a UUID and
 * its connection is looked up from NetworkingService when needed.
 */
package nl.vellevan.parkplus.generic.operator.objects;

import java.util.UUID;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.client.ClientConnection;
import nl.vellevan.parkplus.generic.event.EventService;
import nl.vellevan.parkplus.generic.event.operator.OperatorConnectEvent;
import nl.vellevan.parkplus.generic.event.operator.OperatorDisconnectEvent;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.operator.objects.panel.OperatorPanel;
import nl.vellevan.parkplus.generic.permission.PermissionService;
import nl.vellevan.parkplus.generic.permission.enums.PermissionType;
import nl.vellevan.parkplus.generic.permission.objects.PermissionLevel;

public class AttractionOperator {

    private final String attractionID;
    private final String startCommand;
    private final String stopCommand;
    private final OperatorPanel panel;
    private UUID client;

    public AttractionOperator(String attractionID, String startCommand, String stopCommand, OperatorPanel panel) {
        this.attractionID = attractionID;
        this.startCommand = startCommand;
        this.stopCommand = stopCommand;
        this.panel = panel;
    }

    public String getAttractionID() {
        return attractionID;
    }

    public OperatorPanel getPanel() {
        return panel;
    }

    /**
     * Console command run when a client starts operating; empty means none.
     */
    public String getStartCommand() {
        return startCommand;
    }

    /**
     * Console command run when the client stops operating; empty means none.
     */
    public String getStopCommand() {
        return stopCommand;
    }

    /**
     * True while no client is operating this attraction.
     */
    public boolean isAvailable() {
        return client == null;
    }

    /**
     * A client may start operating when nobody else is and the permission level of its player
     * allows ride operating.
     */
    public boolean canClientConnect(ClientConnection connection) {
        if (!isAvailable())
            return false;

        PermissionLevel level = ParkPlus.get(PermissionService.class).getLevel(connection.getPlayer());
        return level != null && level.can(PermissionType.RIDE_OPERATOR);
    }

    /**
     * Null when no client is operating, or when the operating client's connection is gone.
     */
    public ClientConnection getClientConnection() {
        if (client == null)
            return null;
        return ParkPlus.get(NetworkingService.class).getClient(client);
    }

    /**
     * A UUID marks that client as operating and fires OperatorConnectEvent; null frees the
     * attraction and fires OperatorDisconnectEvent.
     */
    public void setClient(UUID client) {
        this.client = client;

        if (client == null)
            ParkPlus.get(EventService.class).call(new OperatorDisconnectEvent(this));
        else
            ParkPlus.get(EventService.class).call(new OperatorConnectEvent(this));
    }

}
