/*
 * Logs the server in over REST to obtain an assigned socket address, then opens a Socket.IO
 * connection to it and sends packets over that socket. setupConnection moves the shared
 * StateService through AssigningSocketState and ConnectingState, falling back to IdleState or
 * TerminatedState on failure. Delayed timeout checks act only if the state has not moved on. The
 * static drivers receive each new socket and this connector before connect is called. send
 * serialises packets to JSON and emits them on the "data" event, and cancelWaitingForToken tells
 * players waiting for a token that connecting failed.
 */
package nl.vellevan.parkplus.generic.network.io;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.time.Duration;
import java.time.Instant;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.authentication.objects.KeySet;
import nl.vellevan.parkplus.generic.client.ClientConnection;
import nl.vellevan.parkplus.generic.error.ErrorCode;
import nl.vellevan.parkplus.generic.message.MessageKey;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.network.drivers.ClientDriver;
import nl.vellevan.parkplus.generic.network.drivers.SystemDriver;

import nl.vellevan.parkplus.generic.network.objects.SocketDriver;
import nl.vellevan.parkplus.generic.packet.objects.AbstractPacket;
import nl.vellevan.parkplus.generic.rest.RestRequest;
import nl.vellevan.parkplus.generic.rest.enums.EndPoint;
import nl.vellevan.parkplus.generic.rest.objects.RestResponse;
import nl.vellevan.parkplus.generic.rest.responses.authentication.LoginResponse;
import nl.vellevan.parkplus.generic.state.StateService;
import nl.vellevan.parkplus.generic.state.states.AssigningSocketState;
import nl.vellevan.parkplus.generic.state.states.ConnectingState;
import nl.vellevan.parkplus.generic.state.states.IdleState;
import nl.vellevan.parkplus.generic.state.states.TerminatedState;
import nl.vellevan.parkplus.spigot.logger.ParkPlusLogger;
import nl.vellevan.parkplus.spigot.scheduler.ParkPlusScheduler;

import okhttp3.OkHttpClient;

public class SocketConnector {

    /**
     * Shared by every connector instance; the same two driver objects are booted again on each new
     * socket that setupConnection creates.
     */
    private static final SocketDriver[] drivers = {new SystemDriver(), new ClientDriver()};

    private final KeySet keySet;

    /**
     * Built on the first setupConnection and reused by later attempts; loginRequestCreated
     * records that it already exists.
     */
    private RestRequest loginRequest;
    private boolean loginRequestCreated = false;

    /**
     * Replaced on each successful IO.socket call and null until an attempt first gets that far,
     * which disconnect checks for.
     */
    private Socket socket;

    public SocketConnector(KeySet keySet) {
        this.keySet = keySet;
    }

    public void setupConnection() {
        // Returns without changing anything when the current state's canConnect is false.
        if (!ParkPlus.get(StateService.class).getCurrentState().canConnect())
            return;

        // Set before the login request so the timeout task below can tell whether this attempt is
        // still at the assignment stage.
        ParkPlus.get(StateService.class).setState(new AssigningSocketState());

        // Make login request
        if (!this.loginRequestCreated) {
            this.loginRequest = new RestRequest(EndPoint.LOGIN);
            this.loginRequestCreated = true;
        }

        //
        // Login and get assigned socket
        //
        ParkPlusLogger.toConsole("Attempting login and assign socket");

        // Timeout guard: after the delay, if the state is still AssigningSocketState, waiting
        // clients are notified and the state falls back to Idle. If the state has already changed,
        // the task does nothing.
        ParkPlusScheduler.runSyncLater(() -> {
            if (!(ParkPlus.get(StateService.class).getCurrentState() instanceof AssigningSocketState))
                return;

            cancelWaitingForToken();
            ParkPlusLogger.toConsole("Attempt to login and assign socket timed out");

            ParkPlus.get(StateService.class).setState(new IdleState("Attempt to login and assign socket timed out"));
        }, 700);

        // Start time for the duration logged once the assigned socket is known.
        Instant start = Instant.now();
        RestResponse response = this.loginRequest.executeInThread();
        // Only the first error decides the outcome and is logged. A SERVER_BANNED code ends in
        // TerminatedState, and any other code gives IdleState with that code in its reason.
        if (!response.getErrors().isEmpty()) {
            cancelWaitingForToken();
            if (response.getErrors().get(0).getCode() == ErrorCode.SERVER_BANNED) {
                ParkPlus.get(StateService.class).setState(new TerminatedState());
                ParkPlusLogger.toConsole("Server has been banned from ParkPlus network");
                return;
            }

            ParkPlus.get(StateService.class).setState(new IdleState("Failed to do login. Error: " + response.getErrors().get(0).getCode()));

            ParkPlusLogger.toConsole("Failed to login and assign socket.");
            ParkPlusLogger.toConsole(" - message: " + response.getErrors().get(0).getMessage());
            ParkPlusLogger.toConsole(" - code: " + response.getErrors().get(0).getCode());
            return;
        }

        // Reached only when the response carries no errors.
        LoginResponse loginResponse = response.getResponse(LoginResponse.class);

        Instant finish = Instant.now();
        ParkPlusLogger.toConsole("Assigned socket: " + loginResponse.getAssignedSocket() + " request took " + Duration.between(start, finish).toMillis() + "ms");

        //
        // Create the new socket and connect
        //
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .proxySelector(new NullProxySelector())
                .build();

        // Automatic reconnection is off, so the socket library does not retry a dropped connection
        // itself. Polling and WebSocket traffic both use the OkHttp client built with
        // NullProxySelector.
        IO.Options opts = new IO.Options();
        opts.callFactory = okHttpClient;
        opts.reconnection = false;
        opts.webSocketFactory = okHttpClient;

        // The key pair travels in the query string, e.g. private key p and public key q give
        // type=server&private=p&public=q.
        opts.query = String.format("type=server&private=%s&public=%s", this.keySet.getPrivateKey(), this.keySet.getPublicKey());

        try {
            this.socket = IO.socket(loginResponse.getAssignedSocket(), opts);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        // Set once the socket object exists, so the second timeout watches the connecting stage
        // rather than the login stage.
        ParkPlus.get(StateService.class).setState(new ConnectingState());

        // Same guard as for login, but for ConnectingState; any state change before the delay
        // makes it a no-op.
        ParkPlusScheduler.runSyncLater(() -> {
            if (!(ParkPlus.get(StateService.class).getCurrentState() instanceof ConnectingState))
                return;

            cancelWaitingForToken();
            ParkPlusLogger.toConsole("Connecting timed out.");

            ParkPlus.get(StateService.class).setState(new IdleState("Connecting to the socket timed out"));
        }, 700);

        // Setup drivers
        for (SocketDriver driver : drivers)
            driver.boot(this.socket, this);

        // Connect the socket
        this.socket.connect();
    }

    /**
     * Does nothing when no socket has been created yet.
     */
    public void disconnect() {
        if (this.socket != null)
            this.socket.disconnect();
    }

    public void send(ClientConnection client, AbstractPacket packet) {
        // Packets are dropped without notice while the state service reports no connection.
        if (!ParkPlus.get(StateService.class).isConnected())
            return;

        String data = ParkPlus.getGson().toJson(packet);

        // Prefix the client's token when the packet targets a client
        if (client != null) {
            // A packet for a client that is not connected is dropped, while a null client sends
            // the bare JSON.
            if (!client.isConnected())
                return;

            // Example: token abc and JSON {"x":1} give abc@{"x":1}, marking the packet for that
            // client.
            data = client.getUsedToken() + "@" + data;
        }

        this.socket.emit("data", data);
    }

    /**
     * Clears the waiting flag on each tracked client that has it set and sends that client's
     * player the unable-to-connect message. Called on both timeouts and on login errors.
     */
    public void cancelWaitingForToken() {
        for (ClientConnection client : ParkPlus.get(NetworkingService.class).getClients()) {
            if (!client.isWaitingForToken())
                continue;

            client.setWaitingForToken(false);
            MessageKey.CLIENT_UNABLE_TO_CONNECT.send(client.getPlayer());
        }
    }

}
