/*
 * Wraps a Bukkit CommandSender as a command executor that reports itself as not a player and
 * grants every permission check, so any permission node passes for it. Messages go straight to the
 * wrapped sender, which getOriginal also returns.
 */
package nl.vellevan.parkplus.spigot.commands.executors;

import nl.vellevan.commandapi.interfaces.ICommandExecutor;

import org.bukkit.command.CommandSender;

public class ConsoleExecutor implements ICommandExecutor {
    private final CommandSender executor;

    public ConsoleExecutor(CommandSender executor) {
        this.executor = executor;
    }

    @Override
    public boolean isPlayer() {
        return false;
    }

    /**
     * Returns true for any permission string, so permission-gated subcommands never refuse this
     * executor.
     */
    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    @Override
    public void sendMessage(String message) {
        executor.sendMessage(message);
    }

    @Override
    public Object getOriginal() {
        return executor;
    }
}
