/*
 * Keeps one client's set of visible waypoints in step with the player's position on each tick.
 * tick asks WayPointService for the waypoints that apply at the player's location and compares
 * them by waypoint ID with the list stored on the ClientConnection. It queues create, destroy and
 * update packets for the differences. The new list then replaces the stored one, and the queued
 * packets go out through NetworkingService in queue order: creates, then destroys, then updates.
 */
package nl.vellevan.parkplus.generic.client.handlers;

import java.util.ArrayList;
import java.util.List;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.client.ClientConnection;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.network.packet.client.waypoint.WayPointCreatePacket;
import nl.vellevan.parkplus.generic.network.packet.client.waypoint.WayPointDestroyPacket;
import nl.vellevan.parkplus.generic.network.packet.client.waypoint.WayPointUpdatePacket;
import nl.vellevan.parkplus.generic.packet.objects.AbstractPacket;
import nl.vellevan.parkplus.generic.watcher.interfaces.ITaskHandler;
import nl.vellevan.parkplus.generic.waypoint.WayPointService;
import nl.vellevan.parkplus.generic.waypoint.enums.WayPointType;
import nl.vellevan.parkplus.generic.waypoint.objects.RayData;

public class WayPointHandler implements ITaskHandler {

    /**
     * Connection whose player location is read each tick; its stored waypoint list is both the
     * baseline for the comparison and the place the new result is written.
     */
    private final ClientConnection clientConnection;

    // ==============================================================
    //  WayPointHandler : Constructor
    // ==============================================================

    public WayPointHandler(ClientConnection clientConnection) {
        this.clientConnection = clientConnection;
    }

    // ==============================================================
    //  WayPointHandler : Implementation
    // ==============================================================

    @Override
    public void tick() {
        WayPointService wayPointService = ParkPlus.get(WayPointService.class);

        // Holds packet queue
        List<AbstractPacket> packetQueue = new ArrayList<>();

        // Collect waypoints
        List<RayData> collected = wayPointService.getApplicableWayPoints(clientConnection.getPlayer().getLocation());

        // Collect data
        List<RayData> entered = new ArrayList<>(collected);
        // Entered keeps collected waypoints whose ID was not in the previous list; with previous
        // {A,B} and collected {B,C}, entered is {C}.
        entered.removeIf(i -> containsWayPoint(clientConnection.getWayPoints(), i));

        List<RayData> exited = new ArrayList<>(clientConnection.getWayPoints());
        // The same example gives exited {A}: IDs shown before that no longer apply, so only the ID
        // is needed for the destroy packet.
        exited.removeIf(i -> containsWayPoint(collected, i));

        List<RayData> current = new ArrayList<>(collected);
        // Removing entered from collected leaves the waypoints present on both ticks, {B} in the
        // example; the client already has these.
        current.removeIf(i -> containsWayPoint(entered, i));

        // Update waypoints
        entered.forEach(i -> packetQueue.add(new WayPointCreatePacket(i,
                wayPointService.getWayPointData(i, clientConnection))));

        exited.forEach(i -> packetQueue.add(new WayPointDestroyPacket(i.getWayPointID())));

        current.forEach(i -> {
            // Only waypoints of type UPDATE get fresh data sent each tick; others keep the data
            // from their create packet.
            if (wayPointService.getWayPointType(i.getWayPointID()) != WayPointType.UPDATE) {
                return;
            }

            packetQueue.add(new WayPointUpdatePacket(i, wayPointService.getWayPointData(i, clientConnection)));
        });

        // Stored before the packets are sent, so the next tick compares against this tick's
        // collected list.
        clientConnection.setWayPoints(collected);

        // Send all of the packets
        for (AbstractPacket packet : packetQueue) {
            ParkPlus.get(NetworkingService.class).send(clientConnection, packet);
        }
    }

    // ==============================================================
    //  WayPointHandler : Helpers
    // ==============================================================

    private boolean containsWayPoint(List<RayData> list, RayData wayPoint) {
        // Matches on waypoint ID with equals rather than object identity, so a RayData rebuilt on
        // a later tick still counts as the same waypoint; each call is a linear scan of the list.
        return list.stream().anyMatch(i -> i.getWayPointID().equals(wayPoint.getWayPointID()));
    }
}
