/*
 * Message texts keyed by config paths under the message storage location, each fetched, colored
 * and completed with the prefix whenever it is read.
 */
package nl.vellevan.parkplus.generic.message;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageLocation;

import org.bukkit.entity.Player;

public enum MessageKey {
    PREFIX("prefix"),
    CLIENT_UNABLE_TO_CONNECT("client.connect.unable"),
    CLIENT_GENERATE_TO_CONNECT("client.connect.generate"),
    CLIENT_CLICK_TO_CONNECT("client.connect.click"),
    CLIENT_HOVER_TO_CONNECT("client.connect.hover"),
    CLIENT_CONNECTION_EXISTS("client.connection.exists"),
    CLIENT_CONNECTION_OPEN("client.connection.open"),
    CLIENT_CONNECTION_CLOSED("client.connection.closed"),
    RIDECOUNT_ADD("ridecount.add"),
    ATTRACTION_TELEPORT_STATUS("attraction.teleport.status"),
    ATTRACTION_TELEPORT_SUCCESS("attraction.teleport.success");

    private final String path;

    MessageKey(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getMessage() {
        // The config is read on every call, so a reloaded message file takes effect without
        // rebuilding anything.
        String msg = Text.color(ParkPlus.get(ConfigurationService.class).getString(StorageLocation.MESSAGE, path));
        // PREFIX is skipped because it would call itself without end. For example, "{prefix} Ride
        // added" becomes the colored prefix text followed by " Ride added".
        if (this != PREFIX)
            msg = msg.replace("{prefix}", PREFIX.getMessage());

        return msg;
    }

    public void send(Player player) {
        player.sendMessage(getMessage());
    }
}
