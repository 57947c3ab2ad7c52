/*
 * Stand-in for the command library's syntax: one accepted form of a subcommand, i.e. a usage line
 * plus the arguments expected after the subcommand path.
 */
package nl.vellevan.commandapi.objects;

import java.util.ArrayList;
import java.util.List;

import nl.vellevan.commandapi.arguments.Argument;
import nl.vellevan.commandapi.arguments.ArgumentException;
import nl.vellevan.commandapi.interfaces.ICommandExecutor;

public class CommandSyntax {
    private final String usage;
    private final List<Argument> arguments = new ArrayList<>();
    private boolean allowConsole = true;

    public CommandSyntax(String usage) {
        this.usage = usage;
    }

    public CommandSyntax addArgument(Argument argument) {
        arguments.add(argument);
        return this;
    }

    public CommandSyntax setAllowConsole(boolean allowConsole) {
        this.allowConsole = allowConsole;
        return this;
    }

    public boolean isAllowConsole() {
        return allowConsole;
    }

    public String getUsage() {
        return usage;
    }

    public List<Argument> getArguments() {
        return arguments;
    }

    /**
     * True when the executor may use this syntax: players always, others only if console is
     * allowed.
     */
    public boolean isApplicable(ICommandExecutor executor) {
        return allowConsole || executor.isPlayer();
    }

    /**
     * Parses the tokens after the subcommand path. Returns the values in argument order, or null
     * when the number of tokens does not fit this syntax.
     *
     * @throws ArgumentException when an argument rejects its value
     */
    public List<Object> parse(ICommandExecutor executor, String[] tokens) throws ArgumentException {
        List<Object> values = new ArrayList<>();
        int index = 0;

        for (int i = 0; i < arguments.size(); i++) {
            if (index >= tokens.length) {
                return null;
            }

            int used = arguments.get(i).parse(executor, tokens, index, i == arguments.size() - 1, values);
            if (used < 1 || index + used > tokens.length) {
                return null;
            }
            index += used;
        }

        // Tokens left over mean a different syntax is meant
        return index == tokens.length ? values : null;
    }
}
