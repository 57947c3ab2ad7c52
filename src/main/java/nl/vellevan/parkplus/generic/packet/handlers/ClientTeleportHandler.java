/*
 * Teleports a web client's player to an attraction when the backend asks. The client, the
 * attraction and, when given, a region that must match the attraction's are checked on the calling
 * thread. The player lookup, status check and teleport then run on the main thread, and the player
 * gets a message both when the status blocks the teleport and when it succeeds.
 */
package nl.vellevan.parkplus.generic.packet.handlers;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.attraction.AttractionService;
import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.client.ClientConnection;
import nl.vellevan.parkplus.generic.message.MessageKey;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.packet.objects.PayloadHandler;
import nl.vellevan.parkplus.generic.packet.payloads.ClientTeleportPayload;
import nl.vellevan.parkplus.spigot.scheduler.ParkPlusScheduler;

public class ClientTeleportHandler extends PayloadHandler<ClientTeleportPayload> {

    @Override
    public void onReceive(ClientTeleportPayload payload) {

        // Get client
        ClientConnection connection = ParkPlus.get(NetworkingService.class)
                .getClient(payload.getUUID());
        if (connection == null)
            return;

        // Get attraction
        Attraction attraction = ParkPlus.get(AttractionService.class)
                .getAttraction(payload.getAttractionID());
        if (attraction == null)
            return;

        // The region, when given, must be the attraction's own
        if (payload.getRegionID() != null && !payload.getRegionID().equals(attraction.getRegionID()))
            return;

        // Teleporting has to happen on the main thread
        ParkPlusScheduler.runSync(() -> {
            // Looked up inside the task rather than before it, so the player is current when the
            // task runs; null means no message and no teleport.
            Player player = connection.getPlayer();
            if (player == null)
                return;

            // Check if the status allows teleporting
            if (!attraction.getStatus().canTeleport()) {
                MessageKey.ATTRACTION_TELEPORT_STATUS.send(player);
                return;
            }

            // Checked after the status, so a blocked status is still reported; an attraction
            // without a location is then skipped with no message.
            Location location = attraction.getLocation();
            if (location == null)
                return;

            player.teleport(location);
            MessageKey.ATTRACTION_TELEPORT_SUCCESS.send(player);
        });
    }

}
