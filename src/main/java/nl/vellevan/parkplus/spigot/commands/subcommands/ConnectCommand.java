/*
 * Lets a player request a connection URL by looking up their client connection by UUID and calling
 * publishURL on it. The syntax disallows console use.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands;

import java.util.List;

import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.network.NetworkingService;

import org.bukkit.entity.Player;

public class ConnectCommand extends SubCommand {

    public ConnectCommand() {
        super(new String[]{"connect"});
        addSyntax("/parkplus connect").setAllowConsole(false);
    }

    @Override
    public void onCommand(ICommandExecutor sender, List<Object> args, int syntax) {
        // The cast to Player relies on setAllowConsole(false) on the only syntax, which keeps
        // console executors from reaching this method.
        Player player = (Player) sender.getOriginal();
        ParkPlus.get(NetworkingService.class).getClient(player.getUniqueId()).publishURL();
    }
}
