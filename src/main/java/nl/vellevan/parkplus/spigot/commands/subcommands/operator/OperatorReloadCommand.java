/*
 * Admin subcommand that reloads ride operator data by running a freshly created
 * OperatorDataLoader.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands.operator;

import java.util.List;

import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.generic.load.objects.OperatorDataLoader;
import nl.vellevan.parkplus.generic.message.Text;

public class OperatorReloadCommand extends SubCommand {

    public OperatorReloadCommand() {
        super("parkplus.admin", "operator", "reload");
        addSyntax("/parkplus operator reload");
    }

    @Override
    public void onCommand(ICommandExecutor sender, List<Object> arguments, int syntax) {
        // Load
        sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ &6Attempting to load ride operators"));
        // A new loader is created on every call. The sender only sees the attempt notice, because
        // no result from load is reported here.
        new OperatorDataLoader().load();
    }
}
