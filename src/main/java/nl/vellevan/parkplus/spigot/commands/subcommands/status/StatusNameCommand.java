/*
 * Renames one Status constant from a command and tells the sender which status changed, naming it
 * through toString. The name is read with MessageArgument, while the color commands use
 * StringArgument.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands.status;

import java.util.List;

import nl.vellevan.commandapi.arguments.EnumArgument;
import nl.vellevan.commandapi.arguments.MessageArgument;
import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.generic.attraction.enums.Status;
import nl.vellevan.parkplus.generic.message.Text;

public class StatusNameCommand extends SubCommand {

    public StatusNameCommand() {
        super("parkplus.admin", "status", "name");
        addSyntax("/parkplus status name <id> <name>")
                .addArgument(new EnumArgument(Status.values()))
                .addArgument(new MessageArgument());
    }

    @Override
    public void onCommand(ICommandExecutor sender, List<Object> args, int syntax) {
        Status status = (Status) args.get(0);
        // The name is stored as given, including any & color codes; nothing here strips or
        // validates it.
        String name = (String) args.get(1);
        status.setName(name);
        sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ &aSuccessfully changed the name of status &f" + status.toString()));
    }
}
