/*
 * Admin subcommand that deletes a permission level from the PermissionService. Player senders must
 * be server operators. Only levels whose type is PermissionLevelType.LEVEL can be removed; any
 * other type is refused with a message. Removal is keyed by the numeric level, not the ID.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands.permission;

import java.util.List;

import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.permission.PermissionService;
import nl.vellevan.parkplus.generic.permission.enums.PermissionLevelType;
import nl.vellevan.parkplus.generic.permission.objects.PermissionLevel;
import nl.vellevan.parkplus.spigot.commands.arguments.PermissionLevelArgument;

import org.bukkit.entity.Player;

public class PermissionRemoveCommand extends SubCommand {

    public PermissionRemoveCommand() {
        super("parkplus.admin", "permission", "remove");
        addSyntax("/parkplus permission remove <level>")
                .addArgument(new PermissionLevelArgument());
    }

    @Override
    public void onCommand(ICommandExecutor sender, List<Object> arguments, int syntax) {
        // Check if player
        if (sender.isPlayer()) {
            // The cast to Player is only reached for senders where isPlayer is true.
            if (!((Player) sender.getOriginal()).isOp()) {
                sender.sendMessage(Text.color("&4Only the console or a player with &fOP &4can use this command"));
                return;
            }
        }

        // Get permission level
        PermissionLevel level = (PermissionLevel) arguments.get(0);

        // Check level
        if (level.getType() != PermissionLevelType.LEVEL) {
            // Levels of any other type stay in place, and the refusal names the level by its ID.
            sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ Permission level &6" + level.getID() + " &fcan't be removed"));
            return;
        }

        // Remove permission level
        ParkPlus.get(PermissionService.class).removeLevel(level.getLevel());

        // Send message
        sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ &aSuccessfully removed permission level: &f" + level.getID()));
    }
}
