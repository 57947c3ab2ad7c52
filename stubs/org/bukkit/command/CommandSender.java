// Stand-in for the Bukkit API interface org.bukkit.command.CommandSender.
package org.bukkit.command;

/**
 * Bukkit leaves sendMessage(String...) abstract, while this stub loops over the single-message
 * form.
 */
public interface CommandSender {
    void sendMessage(String message);

    default void sendMessage(String[] messages) {
        for (String m : messages) {
            sendMessage(m);
        }
    }

    String getName();

    boolean hasPermission(String permission);

    boolean isOp();
}
