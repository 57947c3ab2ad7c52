/*
 * Closes the plugin's network connection on request from an admin. The networking service is
 * stopped only when StateService reports a connection. Any exception is printed and reported as a
 * failure. Otherwise the sender gets the closed message, including when there was no connection to
 * stop.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands;

import java.util.List;

import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.state.StateService;

public class DisconnectCommand extends SubCommand {

    public DisconnectCommand() {
        super("parkplus.admin", "disconnect");
        addSyntax("/parkplus disconnect");
    }

    @Override
    public void onCommand(ICommandExecutor sender, List<Object> args, int syntax) {
        try {
            if (ParkPlus.get(StateService.class).isConnected()) {
                ParkPlus.get(NetworkingService.class).stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
            sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ &4Something went wrong while closing connection"));
            // Returning here keeps the success message from following the error message.
            return;
        }
        sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ &aConnection has been closed"));
    }

}
