/*
 * Sets whether one Status constant allows teleporting, from a command whose second argument is
 * parsed by BooleanArgument.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands.status;

import java.util.List;

import nl.vellevan.commandapi.arguments.BooleanArgument;
import nl.vellevan.commandapi.arguments.EnumArgument;
import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.generic.attraction.enums.Status;
import nl.vellevan.parkplus.generic.message.Text;

public class StatusTeleportCommand extends SubCommand {

    public StatusTeleportCommand() {
        super("parkplus.admin", "status", "teleport");
        addSyntax("/parkplus status teleport <id> <teleport>")
                .addArgument(new EnumArgument(Status.values()))
                .addArgument(new BooleanArgument());
    }

    @Override
    public void onCommand(ICommandExecutor sender, List<Object> args, int syntax) {
        Status status = (Status) args.get(0);
        // The unboxing cast needs a non-null Boolean at index 1; a null there would throw
        // NullPointerException.
        boolean value = (boolean) args.get(1);
        status.setCanTeleport(value);
        sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ &aSuccessfully changed if status &f" + status.toString() + " &acan teleport"));
    }
}
