/*
 * Command argument selecting online players from one token: a player name (case-insensitive) or
 * @a for every online player. Adds a List of Player; an unknown name is refused.
 */
package nl.vellevan.parkplus.spigot.commands.arguments;

import java.util.ArrayList;
import java.util.List;

import nl.vellevan.commandapi.arguments.Argument;
import nl.vellevan.commandapi.arguments.ArgumentException;
import nl.vellevan.commandapi.interfaces.ICommandExecutor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayersArgument extends Argument {

    @Override
    public int parse(ICommandExecutor executor, String[] tokens, int start, boolean last, List<Object> out) throws ArgumentException {
        String token = tokens[start];
        List<Player> players = new ArrayList<>();

        if (token.equalsIgnoreCase("@a")) {
            players.addAll(Bukkit.getOnlinePlayers());
            out.add(players);
            return 1;
        }

        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.getName().equalsIgnoreCase(token)) {
                players.add(player);
                out.add(players);
                return 1;
            }
        }

        throw new ArgumentException("Unknown player: " + token);
    }
}
