/*
 * Menu click action that opens the status menu for the player, looking it up from MenuService at
 * click time.
 */
package nl.vellevan.parkplus.generic.menu.objects.handlers;

import java.util.List;

import nl.vellevan.menuapi.enums.Types;
import nl.vellevan.menuapi.interfaces.IActionHandler;
import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.menu.MenuService;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

public class StatusMenuHandler implements IActionHandler {
    @Override
    public String getID() {
        return "STATUS_MENU";
    }

    @Override
    public List<ClickType> getClickTypes() {
        return Types.NORMAL.getTypesList();
    }

    @Override
    public void execute(Player player) {
        // The inventory is not closed first; opening the status menu replaces the open view.
        ParkPlus.get(MenuService.class).getStatusMenu().open(player);
    }
}
