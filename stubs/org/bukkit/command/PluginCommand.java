// Stand-in for the Bukkit API class org.bukkit.command.PluginCommand: a command owned by a plugin,
// run by its CommandExecutor.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
    private final Plugin owningPlugin;
    private CommandExecutor executor;

    /** Public in the stand-in so the launcher can register the commands of plugin.yml. */
    public PluginCommand(String name, Plugin owner) {
        super(name);
        this.owningPlugin = owner;
    }

    /**
     * Calls the executor (the plugin itself when none is set, if it is one). A false result sends
     * the usage; an exception is logged and reported to the sender.
     */
    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (!owningPlugin.isEnabled()) {
            sender.sendMessage("Cannot execute command '" + commandLabel + "' in plugin " + owningPlugin.getName() + " - plugin is disabled.");
            return false;
        }
        if (getPermission() != null && !sender.hasPermission(getPermission())) {
            sender.sendMessage("I'm sorry, but you do not have permission to perform this command.");
            return true;
        }
        CommandExecutor exec = getExecutor();
        if (exec == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        boolean success;
        try {
            success = exec.onCommand(sender, this, commandLabel, args);
        } catch (Throwable e) {
            synchronized (System.out) {
                System.out.println("[SEVERE] Unhandled exception executing command '" + commandLabel + "' in plugin " + owningPlugin.getName());
                e.printStackTrace(System.out);
            }
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            return false;
        }
        if (!success && getUsage() != null && !getUsage().isEmpty()) {
            for (String line : getUsage().replace("<command>", commandLabel).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return success;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        if (executor == null && owningPlugin instanceof CommandExecutor) {
            return (CommandExecutor) owningPlugin;
        }
        return executor;
    }

    public Plugin getPlugin() {
        return owningPlugin;
    }
}
