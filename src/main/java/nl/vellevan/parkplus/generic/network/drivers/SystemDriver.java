/*
 * Socket driver that ties the socket's lifecycle events to the plugin state. On connect it sets
 * ConnectedState, starts PlayerStateService and sends links to players waiting for a token. On
 * disconnect or connection error it clears those waits, falls back to IdleState, stops
 * PlayerStateService and, on disconnect, tells connected clients. Plain error events are only
 * logged.
 */
package nl.vellevan.parkplus.generic.network.drivers;

import io.socket.client.Socket;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.admin.PlayerStateService;
import nl.vellevan.parkplus.generic.client.ClientConnection;
import nl.vellevan.parkplus.generic.message.MessageKey;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.network.io.SocketConnector;
import nl.vellevan.parkplus.generic.network.objects.SocketDriver;
import nl.vellevan.parkplus.generic.state.StateService;
import nl.vellevan.parkplus.generic.state.states.ConnectedState;
import nl.vellevan.parkplus.generic.state.states.IdleState;
import nl.vellevan.parkplus.spigot.logger.ParkPlusLogger;

public class SystemDriver extends SocketDriver {

    @Override
    public void boot(Socket socket, SocketConnector connector) {
        socket.on("connect", args -> {
            ParkPlus.get(StateService.class).setState(new ConnectedState());
            ParkPlus.get(PlayerStateService.class).start();

            for (ClientConnection client : ParkPlus.get(NetworkingService.class).getClients()) {
                // Only players still waiting for a token get their URL published, now that the
                // socket can accept them.
                if (!client.isWaitingForToken())
                    continue;

                client.publishURL();
            }
        });

        socket.on("disconnect", args -> {
            // During plugin shutdown the disconnect is expected, so state changes and player
            // messages are skipped.
            if (ParkPlus.getInstance().getInvoker().isDisabling())
                return;

            cancelWaitForToken();
            // An existing IdleState and its reason are kept; only a non-idle state is replaced.
            if (!(ParkPlus.get(StateService.class).getCurrentState() instanceof IdleState))
                ParkPlus.get(StateService.class).setState(new IdleState("Disconnected from socket"));

            ParkPlus.get(PlayerStateService.class).stop();

            for (ClientConnection client : ParkPlus.get(NetworkingService.class).getClients()) {
                // Only clients marked connected get onDisconnect, so idle players are left alone.
                if (!client.isConnected())
                    continue;

                client.onDisconnect();
            }
        });

        socket.on("connect_error", args -> {
            // Unlike disconnect, a connection error always sets a new IdleState, even if one is
            // already set, and logs the error arguments as JSON.
            cancelWaitForToken();
            ParkPlus.get(StateService.class).setState(new IdleState("Socket connection error"));
            ParkPlus.get(PlayerStateService.class).stop();
            ParkPlusLogger.toConsole(ParkPlus.getGson().toJson(args));
        });

        socket.on("error", args -> {
            ParkPlusLogger.toConsole(ParkPlus.getGson().toJson(args));
        });
    }

    /**
     * Each waiting player loses the wait flag and is told they cannot connect, since no token can
     * arrive without a socket.
     */
    private void cancelWaitForToken() {
        for (ClientConnection client : ParkPlus.get(NetworkingService.class).getClients()) {
            if (!client.isWaitingForToken())
                continue;

            client.setWaitingForToken(false);
            MessageKey.CLIENT_UNABLE_TO_CONNECT.send(client.getPlayer());
        }
    }
}
