/*
 * Stand-in for the command library's subcommand base: a path of words after the main command, an
 * optional permission, and a list of syntaxes. onCommand receives the parsed values and the index
 * of the syntax that matched (in addSyntax order).
 */
package nl.vellevan.commandapi.objects;

import java.util.ArrayList;
import java.util.List;

import nl.vellevan.commandapi.interfaces.ICommandExecutor;

public abstract class SubCommand {
    private final String permission;
    private final String[] path;
    private final List<CommandSyntax> syntaxList = new ArrayList<>();

    /**
     * @param permission the permission node, or null for none
     */
    public SubCommand(String permission, String... path) {
        this.permission = permission;
        this.path = path;
    }

    /**
     * A subcommand without a permission. Deliberately not varargs, so that calls such as
     * super("perm", "word") stay unambiguous.
     */
    public SubCommand(String[] path) {
        this(null, path);
    }

    public CommandSyntax addSyntax(String usage) {
        CommandSyntax syntax = new CommandSyntax(usage);
        syntaxList.add(syntax);
        return syntax;
    }

    public String getPermission() {
        return permission;
    }

    public String[] getPath() {
        return path;
    }

    /**
     * All syntaxes in addSyntax order; the index in this list is the one passed to onCommand.
     */
    public List<CommandSyntax> getSyntaxList() {
        return syntaxList;
    }

    /**
     * The syntaxes this executor may use (console filter), as a list of CommandSyntax.
     */
    @SuppressWarnings("rawtypes")
    public List getApplicableSyntaxList(ICommandExecutor executor) {
        List<CommandSyntax> list = new ArrayList<>();
        for (CommandSyntax syntax : syntaxList) {
            if (syntax.isApplicable(executor)) {
                list.add(syntax);
            }
        }
        return list;
    }

    public boolean hasPermission(ICommandExecutor executor) {
        return permission == null || executor.hasPermission(permission);
    }

    /**
     * True when the tokens start with this subcommand's path (case-insensitive).
     */
    public boolean matches(String[] tokens) {
        if (tokens.length < path.length) {
            return false;
        }
        for (int i = 0; i < path.length; i++) {
            if (!path[i].equalsIgnoreCase(tokens[i])) {
                return false;
            }
        }
        return true;
    }

    public abstract void onCommand(ICommandExecutor sender, List<Object> args, int syntaxIndex);
}
