/*
 * Reports which players are online and which of them have the web client connected while the
 * socket is up. start, called when the socket connects, begins a repeating async task that sends
 * both lists as one ClientsOnlinePacket to the server side; stop, called when the socket goes
 * down, cancels it. Starting again replaces a running task, and stopping without one does nothing.
 */
package nl.vellevan.parkplus.generic.admin;

import java.util.ArrayList;
import java.util.List;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.admin.objects.PlayerData;
import nl.vellevan.parkplus.generic.client.ClientConnection;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.network.packet.server.ClientsOnlinePacket;
import nl.vellevan.parkplus.generic.service.interfaces.IService;
import nl.vellevan.parkplus.spigot.scheduler.ParkPlusScheduler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerStateService implements IService {

    /**
     * Ticks between two reports: 100 ticks is 5 seconds.
     */
    private static final long PERIOD = 100L;

    private int taskId = -1;

    // ==============================================================
    //  PlayerStateService : Methods
    // ==============================================================

    public void start() {
        stop();
        taskId = ParkPlusScheduler.runAsyncTimer(this::send, 0L, PERIOD);
    }

    public void stop() {
        if (taskId == -1) return;
        ParkPlusScheduler.cancel(taskId);
        taskId = -1;
    }

    private void send() {
        NetworkingService network = ParkPlus.get(NetworkingService.class);

        List<PlayerData> connected = new ArrayList<>();
        for (ClientConnection client : network.getClients()) {
            if (client.isConnected()) {
                connected.add(new PlayerData(client.getOwnerUUID(), client.getOwnerName()));
            }
        }

        List<PlayerData> online = new ArrayList<>();
        for (Player player : Bukkit.getOnlinePlayers()) {
            online.add(new PlayerData(player.getUniqueId(), player.getName()));
        }

        network.send(null, new ClientsOnlinePacket(connected, online));
    }
}
