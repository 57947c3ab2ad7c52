/*
 * Sends an admin-written notification to selected players. The first argument is a list of
 * players, and the next two are the title and message text. One Notification object is built and
 * sent to each selected player whose client connection reports itself connected. Afterwards the
 * sender is told the count.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands;

import java.util.List;

import nl.vellevan.commandapi.arguments.MessageArgument;
import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.client.ClientConnection;
import nl.vellevan.parkplus.generic.client.objects.Notification;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.spigot.commands.arguments.PlayersArgument;

import org.bukkit.entity.Player;

public class NotificationCommand extends SubCommand {

    public NotificationCommand() {
        super("parkplus.admin", "notification");
        addSyntax("/parkplus notification <player> <title> <message>")
                .addArgument(new PlayersArgument())
                .addArgument(new MessageArgument())
                .addArgument(new MessageArgument());
    }

    @Override
    public void onCommand(ICommandExecutor sender, List<Object> args, int syntax) {
        // Index 1 is the title and index 2 is the message, matching the order of arguments in the
        // syntax.
        Notification notification = new Notification((String) args.get(1), (String) args.get(2));

        int sent = 0;
        // The cast relies on PlayersArgument producing a List of Player.
        for (Player player : (List<Player>) args.get(0)) {
            ClientConnection client = ParkPlus.get(NetworkingService.class).getClient(player.getUniqueId());
            // Players without a live client connection are skipped and receive nothing.
            if (!client.isConnected()) {
                continue;
            }

            sent++;
            notification.send(client);
        }

        sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ The notification has been send to &6" + sent + " &fclients"));
    }

}
