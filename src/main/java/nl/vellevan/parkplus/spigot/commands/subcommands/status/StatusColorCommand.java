/*
 * Lets a command set the color text of one Status constant. The first argument is parsed against
 * every Status value, and the second is taken as a raw string and passed to setColor without any
 * check here. The sender then gets a confirmation.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands.status;

import java.util.List;

import nl.vellevan.commandapi.arguments.EnumArgument;
import nl.vellevan.commandapi.arguments.StringArgument;
import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.generic.attraction.enums.Status;
import nl.vellevan.parkplus.generic.message.Text;

public class StatusColorCommand extends SubCommand {

    public StatusColorCommand() {
        super("parkplus.admin", "status", "color");
        addSyntax("/parkplus status color <id> <color>")
                .addArgument(new EnumArgument(Status.values()))
                .addArgument(new StringArgument());
    }

    @Override
    public void onCommand(ICommandExecutor sender, List<Object> args, int syntax) {
        // Arguments come back in the order they were added in the constructor, so index 0 holds
        // the Status and index 1 holds the string.
        Status status = (Status) args.get(0);
        String color = (String) args.get(1);
        status.setColor(color);
        sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ &aSuccessfully changed the color of status &f" + status.toString()));
    }
}
