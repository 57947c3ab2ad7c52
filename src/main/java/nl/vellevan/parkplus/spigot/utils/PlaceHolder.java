/*
 * Fills in player placeholders in configured texts: %player% becomes the player's name and
 * %uuid% the player's UUID. Other text, including unknown placeholders, is left as it is.
 */
package nl.vellevan.parkplus.spigot.utils;

import org.bukkit.entity.Player;

public class PlaceHolder {

    // ==============================================================
    //  PlaceHolder : Methods
    // ==============================================================

    public static String setPlaceHolders(Player player, String text) {
        return text
                .replace("%player%", player.getName())
                .replace("%uuid%", player.getUniqueId().toString());
    }
}
