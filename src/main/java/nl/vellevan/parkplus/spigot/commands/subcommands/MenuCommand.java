/*
 * Opens a menu for a player: the main menu when no argument is given, and the status menu when one
 * is. Both syntaxes disallow console use, and the null permission puts no permission node on the
 * command.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands;

import java.util.List;

import nl.vellevan.commandapi.arguments.StringArgument;
import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.menu.MenuService;
import nl.vellevan.parkplus.spigot.scheduler.ParkPlusScheduler;

import org.bukkit.entity.Player;

public class MenuCommand extends SubCommand {

    public MenuCommand() {
        super(null, "menu");
        addSyntax("/parkplus menu").setAllowConsole(false);
        addSyntax("/parkplus menu")
                .addArgument(new StringArgument("status"))
                .setAllowConsole(false);
    }

    @Override
    public void onCommand(ICommandExecutor sender, List<Object> args, int syntax) {
        MenuService service = ParkPlus.get(MenuService.class);

        // Any argument value opens the status menu, since only the argument count is checked.
        if (syntax == 0) {
            // Opening is handed to ParkPlusScheduler.runSync rather than done inline. The Player
            // cast depends on console being disallowed.
            ParkPlusScheduler.runSync(() -> service.getMainMenu().open((Player) sender.getOriginal()));
            return;
        }

        ParkPlusScheduler.runSync(() -> service.getStatusMenu().open((Player) sender.getOriginal()));
    }

}
