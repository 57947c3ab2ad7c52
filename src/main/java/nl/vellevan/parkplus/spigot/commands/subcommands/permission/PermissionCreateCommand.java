/*
 * Admin subcommand that creates and registers a new permission level from an ID, a numeric level
 * and a permission string. Player senders must also be server operators; non-player senders skip
 * that check. The service is checked for both the ID and the level number before the new
 * PermissionLevel is added, so neither value is duplicated.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands.permission;

import java.util.List;

import nl.vellevan.commandapi.arguments.StringArgument;
import nl.vellevan.commandapi.arguments.number.IntegerArgument;
import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.permission.PermissionService;
import nl.vellevan.parkplus.generic.permission.objects.PermissionLevel;

import org.bukkit.entity.Player;

public class PermissionCreateCommand extends SubCommand {

    public PermissionCreateCommand() {
        super("parkplus.admin", "permission", "create");
        addSyntax("/parkplus permission create <id> <level> <permission>")
                .addArgument(new StringArgument())
                .addArgument(new IntegerArgument())
                .addArgument(new StringArgument());
    }

    @Override
    public void onCommand(ICommandExecutor sender, List<Object> arguments, int syntax) {
        // Check if player
        if (sender.isPlayer()) {
            // getOriginal is cast to Player only after isPlayer has confirmed the sender is one.
            if (!((Player) sender.getOriginal()).isOp()) {
                sender.sendMessage(Text.color("&4Only the console or a player with &fOP &4can use this command"));
                return;
            }
        }

        // Get variables
        String id = (String) arguments.get(0);
        // The cast unboxes the value produced by the IntegerArgument in the second position.
        int level = (int) arguments.get(1);
        String permission = (String) arguments.get(2);

        // Check if permissions levels isn't duplicated
        PermissionService service = ParkPlus.get(PermissionService.class);
        // Both uniqueness checks run before anything is created, so a rejected request leaves the
        // service unchanged. For example, if level 10 already exists, a new ID that also asks for
        // level 10 is refused at the second check.
        if (service.hasLevel(id)) {
            sender.sendMessage(Text.color("&4Permission level with ID: &f" + id + " &4already exists"));
            return;
        }
        if (service.hasLevel(level)) {
            sender.sendMessage(Text.color("&4Permission level with Level: &f" + level + " &4already exists"));
            return;
        }

        // Create and register
        PermissionLevel permissionLevel = new PermissionLevel(id, 0, permission, level);
        // Registration only happens once both duplicate checks have passed.
        service.addLevel(permissionLevel);

        // Send message
        sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ &aSuccessfully created permission level: &f" + id));
    }
}
