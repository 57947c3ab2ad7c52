/*
 * Registers the five status subcommands (name, color, hex color, material and teleport) on the
 * given factory through chained addSubCommand calls.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands.status;

import nl.vellevan.commandapi.CommandFactory;

public class StatusCommands {

    public static void load(CommandFactory factory) {
        factory.addSubCommand(new StatusNameCommand())
                .addSubCommand(new StatusColorCommand())
                .addSubCommand(new StatusHexColorCommand())
                .addSubCommand(new StatusMaterialCommand())
                .addSubCommand(new StatusTeleportCommand());
    }
}
