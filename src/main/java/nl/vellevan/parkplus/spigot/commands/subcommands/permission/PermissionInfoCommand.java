/*
 * Admin subcommand that prints the ID, numeric level and permission integer of one permission
 * level, as parsed by PermissionLevelArgument.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands.permission;

import java.util.List;

import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.permission.objects.PermissionLevel;
import nl.vellevan.parkplus.spigot.commands.arguments.PermissionLevelArgument;

public class PermissionInfoCommand extends SubCommand {

    public PermissionInfoCommand() {
        super("parkplus.admin", "permission", "info");
        addSyntax("/parkplus permission info <level>")
                .addArgument(new PermissionLevelArgument());
    }

    /**
     * Read-only: no OP check is made and the level is not modified.
     */
    @Override
    public void onCommand(ICommandExecutor executor, List<Object> arguments, int syntax) {
        // Get permission level
        PermissionLevel level = (PermissionLevel) arguments.get(0);

        // Send message
        executor.sendMessage(Text.color("&b&lParkPlusMC &f➢ &6ID: &f" + level.getID() + " &6Level: &f" + level.getLevel() + " &6Permission: &f" + level.getPermissionInteger()));
    }
}
