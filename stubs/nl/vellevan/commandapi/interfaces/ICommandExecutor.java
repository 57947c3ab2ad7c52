/*
 * Stand-in for the command library's executor interface: whoever runs a command (a player, the
 * console, ...), wrapped so the library can check permissions and send messages.
 */
package nl.vellevan.commandapi.interfaces;

public interface ICommandExecutor {

    /**
     * True when the executor is a player; syntaxes with setAllowConsole(false) refuse the others.
     */
    boolean isPlayer();

    boolean hasPermission(String permission);

    void sendMessage(String message);

    /**
     * The wrapped sender, e.g. the Bukkit Player or CommandSender.
     */
    Object getOriginal();
}
