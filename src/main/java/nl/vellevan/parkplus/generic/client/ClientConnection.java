/*
 * Tracks one player's link to the web client: the identity captured when the connection is
 * created, a connected flag, token-request state, waypoints, and callbacks that run on connect and
 * disconnect. A location watcher samples the player's position and uses a checker that treats
 * positions in the same block of the same world as unchanged. Its task ticks the waypoint handler,
 * but only while the connection is marked connected. onConnect and onDisconnect switch the flag
 * only when it actually changes, so repeated calls do nothing. Registered handlers run in the
 * order they were added. Each connection owns a Publisher that builds the player's connect link.
 */
package nl.vellevan.parkplus.generic.client;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.client.handlers.WayPointHandler;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageKey;
import nl.vellevan.parkplus.generic.message.MessageKey;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.network.packet.client.KickClientPacket;
import nl.vellevan.parkplus.generic.operator.OperatorService;
import nl.vellevan.parkplus.generic.watcher.DataWatcher;
import nl.vellevan.parkplus.generic.waypoint.objects.RayData;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class ClientConnection {
    private final UUID uuid;
    private final String name;
    private final Publisher publisher;
    private final DataWatcher<Location> locationDataWatcher = new DataWatcher<>(false, 2);

    private List<RayData> wayPoints = new ArrayList<>();
    /**
     * Stays null when waypoints are disabled in the configuration, and the watcher task checks for
     * null before ticking it.
     */
    private WayPointHandler wayPointHandler = null;

    /**
     * Set by Publisher while a session-token request is pending, and cleared when that request
     * fails or its link has been sent.
     */
    private boolean waitingForToken = false;
    private boolean isConnected = false;
    private String usedToken = null;

    private final List<Runnable> onConnect = new ArrayList<>();
    private final List<Runnable> onDisconnect = new ArrayList<>();

    public ClientConnection(Player player) {
        this.uuid = player.getUniqueId();
        this.name = player.getName();
        this.publisher = new Publisher(this);

        // The setting is read once at construction, so changing it later does not affect
        // connections that already exist.
        if (ParkPlus.get(ConfigurationService.class).getBoolean(StorageKey.DEFAULT_WAYPOINT)) {
            this.wayPointHandler = new WayPointHandler(this);
        }


        // Location updates that arrive before the client connects, or after it disconnects, are
        // ignored.
        locationDataWatcher.setTask((updatedLocation) -> {
            if (!this.isConnected) {
                return;
            }

            if (this.wayPointHandler != null) {
                this.wayPointHandler.tick();
            }
        });

        // Treated as unchanged while the player stays in the same block of the same world
        locationDataWatcher.setChecker((previous, current) -> {
            // With no previous sample the position counts as changed, so the first location read
            // is always treated as a change.
            if (previous == null) return false;
            // The world names are compared first. For example, block 10,64,5 in "world" and the
            // same block in "world_nether" count as different positions.
            if (!previous.getWorld().getName().equals(current.getWorld().getName())) return false;
            if (previous.getBlockX() != current.getBlockX()) return false;
            if (previous.getBlockY() != current.getBlockY()) return false;
            return previous.getBlockZ() == current.getBlockZ();
        });

        // The method reference is bound to the Player object passed to the constructor, not looked
        // up again by uuid on each read.
        locationDataWatcher.setFeeder(player::getLocation);

        // Registered first, so the waypoint list is cleared before any connect handler added later
        // runs.
        this.addOnConnectHandler(() -> wayPoints.clear());

    }

    public String getOwnerName() {
        return this.name;
    }

    public UUID getOwnerUUID() {
        return this.uuid;
    }

    public Player getPlayer() {
        // Looked up by uuid on every call, so this returns null once the player is no longer
        // online.
        return Bukkit.getPlayer(this.getOwnerUUID());
    }

    public List<RayData> getWayPoints() {
        return this.wayPoints;
    }

    public void setWayPoints(List<RayData> list) {
        // Replaces the list reference as given. The connect handler later clears whatever list is
        // stored at that time.
        this.wayPoints = list;
    }

    public boolean isConnected() {
        return this.isConnected;
    }

    public void onConnect() {
        if (this.isConnected) return;
        this.isConnected = true;
        MessageKey.CLIENT_CONNECTION_OPEN.send(this.getPlayer());
        for (Runnable runnable : this.onConnect) {
            runnable.run();
        }
    }

    public void onDisconnect() {
        if (!this.isConnected) return;
        this.isConnected = false;
        this.usedToken = null;
        // Operator control is stopped and the player is told about the closed connection before
        // any registered disconnect handlers run.
        ParkPlus.get(OperatorService.class).stopOperating(this.uuid);
        MessageKey.CLIENT_CONNECTION_CLOSED.send(this.getPlayer());

        for (Runnable runnable : this.onDisconnect) {
            runnable.run();
        }
    }

    public String getUsedToken() {
        return this.usedToken;
    }

    public void setUsedToken(String token) {
        this.usedToken = token;
    }

    public boolean isWaitingForToken() {
        return this.waitingForToken;
    }

    public void setWaitingForToken(boolean state) {
        this.waitingForToken = state;
    }

    public void publishURL() {
        this.publisher.startClientSession();
    }

    /**
     * Only sends the kick packet, so the location watcher keeps running and the connection can be
     * used again.
     */
    public void kick() {
        ParkPlus.get(NetworkingService.class).send(this, new KickClientPacket());
    }

    public void remove() {
        // The watcher is stopped before the kick is sent, so after remove this connection no
        // longer samples locations.
        this.locationDataWatcher.stop();
        ParkPlus.get(NetworkingService.class).send(this, new KickClientPacket());
    }


    /**
     * Returns this, so several handlers can be registered in one chained expression.
     */
    public ClientConnection addOnConnectHandler(Runnable runnable) {
        this.onConnect.add(runnable);
        return this;
    }

    public ClientConnection addOnDisconnectHandler(Runnable runnable) {
        this.onDisconnect.add(runnable);
        return this;
    }
}
