/*
 * Admin subcommand that reports whether a permission level allows a given PermissionType. It asks
 * level.can and prints HAS or HASN'T along with the level ID and type.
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

public class PermissionCanCommand extends SubCommand {

    public PermissionCanCommand() {
        super("parkplus.admin", "permission", "can");
        addSyntax("/parkplus permission can <level> <type>")
                .addArgument(new PermissionLevelArgument())
                .addArgument(new EnumArgument(PermissionType.values()));
    }

    @Override
    public void onCommand(ICommandExecutor executor, List<Object> arguments, int syntax) {
        PermissionLevel level = (PermissionLevel) arguments.get(0);
        // The type arrives already parsed by the EnumArgument built from every PermissionType
        // value, so this cast holds.
        PermissionType type = (PermissionType) arguments.get(1);

        // Read-only query: the level is only asked, and unlike grant and remove, no OP check runs
        // first.
        boolean can = level.can(type);

        executor.sendMessage(Text.color("&b&lParkPlusMC &f➢ Permission level " + level.getID() + " " + (can ? "&aHAS" : "&4HASN'T") + " &faccess to &6" + type.toString()));
    }
}
