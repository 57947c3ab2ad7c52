/*
 * Registers the seven permission subcommands on the given command factory: list, info, create,
 * grant, revoke, can and remove. Each call is chained on the value addSubCommand returns.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands.permission;

import nl.vellevan.commandapi.CommandFactory;

public class PermissionCommands {

    public static void load(CommandFactory commandFactory) {
        commandFactory.addSubCommand(new PermissionListCommand())
                .addSubCommand(new PermissionInfoCommand())
                .addSubCommand(new PermissionCreateCommand())
                .addSubCommand(new PermissionGrantCommand())
                .addSubCommand(new PermissionRevokeCommand())
                .addSubCommand(new PermissionCanCommand())
                .addSubCommand(new PermissionRemoveCommand());
    }
}
