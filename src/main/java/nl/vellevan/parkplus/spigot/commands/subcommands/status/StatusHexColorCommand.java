/*
 * Sets the hex color string of one Status constant from a command. The first argument is parsed as
 * a Status and the second string goes to setHexColor with no format check here.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands.status;

import java.util.List;

import nl.vellevan.commandapi.arguments.EnumArgument;
import nl.vellevan.commandapi.arguments.StringArgument;
import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.generic.attraction.enums.Status;
import nl.vellevan.parkplus.generic.message.Text;

public class StatusHexColorCommand extends SubCommand {

    public StatusHexColorCommand() {
        super("parkplus.admin", "status", "hex_color");
        addSyntax("/parkplus status hex_color <id> <color>")
                .addArgument(new EnumArgument(Status.values()))
                .addArgument(new StringArgument());
    }

    @Override
    public void onCommand(ICommandExecutor sender, List<Object> args, int syntax) {
        // The setter is called on the shared enum constant itself, not on any single attraction,
        // so the change is tied to the status.
        Status status = (Status) args.get(0);
        String hexColor = (String) args.get(1);
        status.setHexColor(hexColor);
        sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ &aSuccessfully changed the hex color of status &f" + status.toString()));
    }
}
