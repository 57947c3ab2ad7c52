/*
 * Registers the operator reload and state subcommands on the given command factory in one chained
 * call.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands.operator;

import nl.vellevan.commandapi.CommandFactory;

public class OperatorCommands {

    public static void load(CommandFactory commandFactory) {
        commandFactory
                .addSubCommand(new OperatorReloadCommand())
                .addSubCommand(new OperatorStateCommand());
    }
}
