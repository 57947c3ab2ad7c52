/*
 * Menu click action that closes the inventory and sends the player a plain chat message, with
 * color codes applied once and placeholders filled in per click.
 */
package nl.vellevan.parkplus.generic.menu.objects.handlers;

import java.util.List;

import nl.vellevan.menuapi.enums.Types;
import nl.vellevan.menuapi.interfaces.IActionHandler;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.spigot.utils.PlaceHolder;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

public class PlainMessageMenuHandler implements IActionHandler {
    private final String message;

    public PlainMessageMenuHandler(String message) {
        // Colors are translated once here rather than on every click; placeholders are left in the
        // text for execute to fill.
        this.message = Text.color(message);
    }

    @Override
    public String getID() {
        return "PLAIN_MESSAGE";
    }

    @Override
    public List<ClickType> getClickTypes() {
        return Types.NORMAL.getTypesList();
    }

    @Override
    public void execute(Player player) {
        player.closeInventory();
        // Each click resolves placeholders against the clicking player.
        player.sendMessage(PlaceHolder.setPlaceHolders(player, message));
    }
}
