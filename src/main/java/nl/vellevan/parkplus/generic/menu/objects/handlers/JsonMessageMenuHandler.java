/*
 * Menu click action that closes the inventory and has the console run tellraw for the clicking
 * player, so a raw JSON text component reaches only that player.
 */
package nl.vellevan.parkplus.generic.menu.objects.handlers;

import java.util.List;

import nl.vellevan.menuapi.enums.Types;
import nl.vellevan.menuapi.interfaces.IActionHandler;
import nl.vellevan.parkplus.spigot.utils.PlaceHolder;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

public class JsonMessageMenuHandler implements IActionHandler {
    private final String message;

    public JsonMessageMenuHandler(String message) {
        // Stored as given, with no color codes applied, since it must stay valid JSON for tellraw.
        this.message = message;
    }

    @Override
    public String getID() {
        return "JSON_MESSAGE";
    }

    @Override
    public List<ClickType> getClickTypes() {
        return Types.NORMAL.getTypesList();
    }

    @Override
    public void execute(Player player) {
        player.closeInventory();
        // Placeholders are filled in for this player on each click, so values such as names or
        // stats are current when sent.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tellraw " + player.getName() + " " + PlaceHolder.setPlaceHolders(player, message));
    }
}
