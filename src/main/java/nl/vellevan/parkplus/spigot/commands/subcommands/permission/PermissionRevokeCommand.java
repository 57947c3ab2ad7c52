/*
 * Admin subcommand that revokes a PermissionType from an existing permission level. Player senders
 * must be server operators; non-player senders go straight through. The level and type arrive
 * already parsed by PermissionLevelArgument and the enum argument.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands.permission;

import java.util.List;

import nl.vellevan.commandapi.arguments.EnumArgument;
import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.permission.enums.PermissionType;
import nl.vellevan.parkplus.generic.permission.objects.PermissionLevel;
import nl.vellevan.parkplus.spigot.commands.arguments.PermissionLevelArgument;

import org.bukkit.entity.Player;

public class PermissionRevokeCommand extends SubCommand {

    public PermissionRevokeCommand() {
        super("parkplus.admin", "permission", "revoke");
        addSyntax("/parkplus permission revoke <level> <type>")
                .addArgument(new PermissionLevelArgument())
                .addArgument(new EnumArgument(PermissionType.values()));
    }

    @Override
    public void onCommand(ICommandExecutor executor, List<Object> arguments, int syntax) {
        // Check if player
        if (executor.isPlayer()) {
            // Non-OP players are stopped here, before the level is touched.
            if (!((Player) executor.getOriginal()).isOp()) {
                executor.sendMessage(Text.color("&4Only the console or a player with &fOP &4can use this command"));
                return;
            }
        }

        // Get permission
        PermissionLevel level = (PermissionLevel) arguments.get(0);
        PermissionType type = (PermissionType) arguments.get(1);

        // Revoke
        level.revoke(type);

        // Send message
        executor.sendMessage(Text.color("&b&lParkPlusMC &f➢ &aSuccessfully revoked &f" + type.toString() + " &afrom permission level: &f" + level.getID()));
    }
}
