/*
 * Menu click action that closes the clicked player's inventory and runs a fixed command as that
 * player, using the same normal click types as the other menu handlers.
 */
package nl.vellevan.parkplus.generic.menu.objects.handlers;

import java.util.List;

import nl.vellevan.menuapi.enums.Types;
import nl.vellevan.menuapi.interfaces.IActionHandler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

public class CommandMenuHandler implements IActionHandler {
    private final String command;

    public CommandMenuHandler(String command) {
        // One leading slash is dropped because dispatchCommand takes the command without it, so
        // "/spawn" becomes "spawn" and "//x" becomes "/x".
        if (command.startsWith("/"))
            command = command.replaceFirst("/", "");
        this.command = command;
    }

    @Override
    public String getID() {
        return "COMMAND";
    }

    @Override
    public List<ClickType> getClickTypes() {
        return Types.NORMAL.getTypesList();
    }

    @Override
    public void execute(Player player) {
        // The player, not the console, is the sender, so the player's own permissions apply.
        player.closeInventory();
        Bukkit.dispatchCommand(player, command);
    }
}
