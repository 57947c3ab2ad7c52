/*
 * Stand-in for the command library's middleware interface: a check that runs before every command.
 */
package nl.vellevan.commandapi.interfaces;

import nl.vellevan.commandapi.objects.SubCommand;

public interface ICommandMiddleware {

    /**
     * Called before the permission and syntax checks. The subcommand is null when no subcommand
     * matched the input. Returning false stops the command without any further message.
     */
    boolean continueCommand(ICommandExecutor executor, SubCommand subCommand);
}
