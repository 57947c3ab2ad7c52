/*
 * Shows admins a framed summary of the plugin's current state: its type, connected clients against
 * online players, and its description. The client count covers only connections reporting
 * isConnected.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands;

import java.util.List;

import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.client.ClientConnection;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.state.StateService;
import nl.vellevan.parkplus.generic.state.objects.AbstractState;

import org.bukkit.Bukkit;

public class StatusCommand extends SubCommand {

    public StatusCommand() {
        super("parkplus.admin", "status");
        addSyntax("/parkplus status");
    }

    @Override
    public void onCommand(ICommandExecutor sender, List<Object> args, int syntax) {
        AbstractState state = ParkPlus.get(StateService.class).getCurrentState();
        sender.sendMessage(Text.color("&f&l>==== &b&lParkPlus &l&f====<"));
        sender.sendMessage(Text.color("&6State: &f" + state.getType()));
        sender.sendMessage(Text.color("&6Clients: &f" + getClientCount() + "&6/&f" + Bukkit.getOnlinePlayers().size()));
        sender.sendMessage(Text.color("&6Description:"));
        sender.sendMessage(Text.color("&f" + state.getDescription()));
        sender.sendMessage(Text.color("&f&l>==== &b&lParkPlus &l&f====<"));
    }

    /**
     * Counts only connected clients among all those the networking service knows. It returns a
     * String so it can be joined straight into the status line.
     */
    private String getClientCount() {
        int count = 0;
        for (ClientConnection client : ParkPlus.get(NetworkingService.class).getClients()) {
            if (client.isConnected()) {
                count++;
            }
        }
        return Integer.toString(count);
    }

}
