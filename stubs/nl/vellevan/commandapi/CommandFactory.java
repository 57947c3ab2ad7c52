/*
 * Stand-in for the command library's dispatcher. It holds the subcommands and middlewares of one
 * main command and turns the argument array of a command into a call of the right subcommand.
 */
package nl.vellevan.commandapi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.vellevan.commandapi.arguments.ArgumentException;
import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.interfaces.ICommandMiddleware;
import nl.vellevan.commandapi.objects.CommandSyntax;
import nl.vellevan.commandapi.objects.SubCommand;

public class CommandFactory {
    private final List<SubCommand> subCommands = new ArrayList<>();
    private final List<ICommandMiddleware> middlewares = new ArrayList<>();

    public CommandFactory addSubCommand(SubCommand subCommand) {
        subCommands.add(subCommand);
        return this;
    }

    public CommandFactory addMiddleware(ICommandMiddleware middleware) {
        middlewares.add(middleware);
        return this;
    }

    public List<SubCommand> getSubCommands() {
        return subCommands;
    }

    /**
     * Subcommands this executor has the permission for and has at least one syntax it may use, in
     * registration order.
     */
    public List<SubCommand> getApplicableSubCommands(ICommandExecutor executor) {
        List<SubCommand> list = new ArrayList<>();
        for (SubCommand subCommand : subCommands) {
            if (subCommand.hasPermission(executor) && !subCommand.getApplicableSyntaxList(executor).isEmpty()) {
                list.add(subCommand);
            }
        }
        return list;
    }

    /**
     * The registered subcommand with the longest path matching the first tokens, or null. On equal
     * length the first registered one wins.
     */
    public SubCommand getSubCommand(String[] args) {
        SubCommand found = null;
        for (SubCommand subCommand : subCommands) {
            if (subCommand.matches(args) && (found == null || subCommand.getPath().length > found.getPath().length)) {
                found = subCommand;
            }
        }
        return found;
    }

    /**
     * Runs the command given by args (the words after the main command). Middlewares run first,
     * with a null subcommand if none matched. Every refusal sends the executor a message, except a
     * middleware stop.
     *
     * @return false only when a middleware stopped the command; true when the input was handled
     * (the subcommand ran, or a message about the input was sent), so it can be returned to Bukkit
     * without Bukkit adding its own usage line
     */
    public boolean execute(ICommandExecutor executor, String[] args) {
        // Drop empty tokens left by double spaces
        String[] tokens = Arrays.stream(args).filter(token -> !token.isEmpty()).toArray(String[]::new);
        SubCommand subCommand = getSubCommand(tokens);

        for (ICommandMiddleware middleware : middlewares) {
            if (!middleware.continueCommand(executor, subCommand)) {
                return false;
            }
        }

        if (subCommand == null) {
            executor.sendMessage("Unknown command, type /parkplus help");
            return true;
        }

        if (!subCommand.hasPermission(executor)) {
            executor.sendMessage("You don't have permission to use this command");
            return true;
        }

        String[] rest = Arrays.copyOfRange(tokens, subCommand.getPath().length, tokens.length);
        List<CommandSyntax> syntaxList = subCommand.getSyntaxList();
        String error = null;
        boolean playerOnly = false;

        for (int i = 0; i < syntaxList.size(); i++) {
            CommandSyntax syntax = syntaxList.get(i);
            List<Object> values;
            try {
                values = syntax.parse(executor, rest);
            } catch (ArgumentException e) {
                if (error == null) {
                    error = e.getMessage();
                }
                continue;
            }

            if (values == null) {
                continue;
            }

            if (!syntax.isApplicable(executor)) {
                playerOnly = true;
                continue;
            }

            subCommand.onCommand(executor, values, i);
            return true;
        }

        if (playerOnly) {
            executor.sendMessage("Only players can use this command");
            return true;
        }

        if (error != null) {
            executor.sendMessage(error);
        }

        List<?> applicable = subCommand.getApplicableSyntaxList(executor);
        if (applicable.isEmpty()) {
            executor.sendMessage("Only players can use this command");
        } else {
            executor.sendMessage("Usage: " + ((CommandSyntax) applicable.get(0)).getUsage());
        }
        return true;
    }
}
