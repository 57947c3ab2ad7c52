/*
 * Wraps a Bukkit Player as a command executor. Permission checks and messages go to the player,
 * which getOriginal also returns.
 */
package nl.vellevan.parkplus.spigot.commands.executors;

import nl.vellevan.commandapi.interfaces.ICommandExecutor;

import org.bukkit.entity.Player;

public class PlayerExecutor implements ICommandExecutor {
    private final Player executor;

    public PlayerExecutor(Player executor) {
        this.executor = executor;
    }

    @Override
    public boolean isPlayer() {
        return true;
    }

    @Override
    public boolean hasPermission(String permission) {
        return executor.hasPermission(permission);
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
