/*
 * Tells every online player that an attraction's status has changed. The line starts with the
 * configured prefix and shows the attraction's name and its new status in the status's colour.
 */
package nl.vellevan.parkplus.spigot.utils;

import nl.vellevan.parkplus.generic.attraction.enums.Status;
import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.message.MessageKey;
import nl.vellevan.parkplus.generic.message.Text;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class StatusMessage {

    // ==============================================================
    //  StatusMessage : Methods
    // ==============================================================

    public static void broadcast(Attraction attraction) {
        Status status = attraction.getStatus();
        String message = MessageKey.PREFIX.getMessage() + " " + Text.color("&f" + attraction.getName()
                + " &7is now " + status.getColor() + status.getName());

        for (Player player : Bukkit.getOnlinePlayers()) {
            player.sendMessage(message);
        }
    }
}
