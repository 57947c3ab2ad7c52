/*
 * Stand-in for the menu library's click action: what a menu item does when a player clicks it with
 * one of the handled click types.
 */
package nl.vellevan.menuapi.interfaces;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

public interface IActionHandler {

    /**
     * The action's name, e.g. "COMMAND", used to pick the handler from configuration.
     */
    String getID();

    List<ClickType> getClickTypes();

    void execute(Player player);
}
