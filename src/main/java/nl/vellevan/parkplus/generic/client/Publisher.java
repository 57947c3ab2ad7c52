package nl.vellevan.parkplus.generic.client;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.authentication.AuthenticationService;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageKey;
import nl.vellevan.parkplus.generic.message.MessageKey;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.state.StateService;
import nl.vellevan.parkplus.generic.state.objects.AbstractState;
import nl.vellevan.parkplus.generic.state.states.AccountState;
import nl.vellevan.parkplus.generic.state.states.IdleState;
import nl.vellevan.parkplus.generic.state.states.TerminatedState;
import nl.vellevan.parkplus.spigot.logger.ParkPlusLogger;
import nl.vellevan.parkplus.spigot.scheduler.ParkPlusScheduler;
import nl.vellevan.parkplus.spigot.scheduler.Task;

public class Publisher {
    private final ClientConnection clientConnection;

    public Publisher(ClientConnection clientConnection) {
        this.clientConnection = clientConnection;
    }

    public void startClientSession() {
        if (this.clientConnection.isConnected()) {
            MessageKey.CLIENT_CONNECTION_EXISTS.send(this.clientConnection.getPlayer());
            return;
        }

        AbstractState currentState = ParkPlus.get(StateService.class).getCurrentState();
        // These blocked cases return before the waiting flag is touched, so a refused request
        // leaves that flag as it was.
        if (currentState instanceof AccountState || currentState instanceof TerminatedState
                || !ParkPlus.get(ConfigurationService.class).getBoolean(StorageKey.LEGAL_ACCEPTED)) {
            MessageKey.CLIENT_UNABLE_TO_CONNECT.send(this.clientConnection.getPlayer());
            return;
        }

        // The message is shown only for the first request. Repeat requests made while one is still
        // waiting stay silent.
        if (!this.clientConnection.isWaitingForToken()) {
            MessageKey.CLIENT_GENERATE_TO_CONNECT.send(this.clientConnection.getPlayer());
        }

        if (!currentState.canClientConnect()) {
            this.clientConnection.setWaitingForToken(true);
            // From the idle state the network connection is started on an async task. Other states
            // that cannot take clients only set the waiting flag.
            if (currentState instanceof IdleState) {
                ParkPlusScheduler.runAsync(() -> ParkPlus.get(NetworkingService.class).connectIfDown());
            }
            return;
        }

        // Nothing stops a second call made while waiting from sending another token request. Only
        // the first success is used.
        this.clientConnection.setWaitingForToken(true);
        Task<String> sessionRequest = ParkPlus.get(AuthenticationService.class).createPlayerSession(this.clientConnection);
        sessionRequest.setWhenFails((errorCode, message) -> {
            ParkPlusLogger.toConsole("Error trying to generate client url: " + errorCode.toString());
            // The player may have logged off while the request was on its way.
            if (this.clientConnection.getPlayer() != null)
                MessageKey.CLIENT_UNABLE_TO_CONNECT.send(this.clientConnection.getPlayer());
            // Clearing the flag on failure means the next attempt shows the "generate" message
            // again.
            this.clientConnection.setWaitingForToken(false);
        });
        sessionRequest.setWhenSuccessful((token) -> {
            // With two pending requests, the first success sends the link and clears the flag, so
            // the second token is dropped here.
            if (!this.clientConnection.isWaitingForToken()) {
                return;
            }

            String domain = ParkPlus.get(ConfigurationService.class).getString(StorageKey.AUTH_DOMAIN);
            // A missing or empty stored domain falls back to the default domain written at
            // registration.
            if (domain == null || domain.isEmpty()) {
                domain = "client.themepark.example";
            }

            String url = "https://" + domain + "/auth/" + token;
            TextComponent message = new TextComponent(MessageKey.CLIENT_CLICK_TO_CONNECT.getMessage());
            TextComponent[] hover = new TextComponent[] { new TextComponent(MessageKey.CLIENT_HOVER_TO_CONNECT.getMessage()) };
            message.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, url));
            message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, hover));
            // Sent through the spigot() API so that the click and hover events reach the client.
            if (this.clientConnection.getPlayer() != null)
                this.clientConnection.getPlayer().spigot().sendMessage(message);
            this.clientConnection.setWaitingForToken(false);
        });
    }
}
