/*
 * Reacts to operator sessions. On connect and disconnect it runs the operator's start or stop
 * command as the server console. On a state change it sends an OperatorStatePacket to that
 * operator's client connection.
 */
package nl.vellevan.parkplus.spigot.listeners;

import nl.vellevan.dataapi.injector.annotations.Inject;
import nl.vellevan.parkplus.generic.event.operator.OperatorConnectEvent;
import nl.vellevan.parkplus.generic.event.operator.OperatorDisconnectEvent;
import nl.vellevan.parkplus.generic.event.operator.OperatorStateEvent;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.network.packet.client.operator.OperatorStatePacket;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class OperatorListener implements Listener {

    @Inject private NetworkingService network;

    @EventHandler
    public void onConnect(OperatorConnectEvent e) {
        String command = e.getOperator().getStartCommand();
        // A null or empty command means none is set, so nothing is dispatched; the stop command
        // follows the same rule.
        if (command == null || command.isEmpty()) return;
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
    }

    @EventHandler
    public void onState(OperatorStateEvent e) {
        if (e.getOperator().getClientConnection() == null) return;
        // The packet carries the item's ID, the new state and the event data. Without a client
        // connection the event is dropped, since there is no target to send to.
        network.send(e.getOperator().getClientConnection(), new OperatorStatePacket(
                e.getItem().getID(),
                e.getCurrent(),
                e.getData()
        ));
    }

    @EventHandler
    public void onDisconnect(OperatorDisconnectEvent e) {
        String command = e.getOperator().getStopCommand();
        if (command == null || command.isEmpty()) return;
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
    }
}
