// Stand-in for the Bukkit API server (org.bukkit.Server): holds players, worlds, commands,
// the plugin manager, the scheduler and the console. The launcher builds one.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginLogger;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * In Bukkit, Server is an interface that the server software implements; here it is a concrete
 * class holding its own maps.
 */
public class Server {
    public static final String NAME = "StandIn";
    public static final String VERSION = "git-StandIn-1 (MC: 1.16.5)";
    public static final String BUKKIT_VERSION = "1.16.5-R0.1-SNAPSHOT";

    private final Map<UUID, Player> players = new ConcurrentHashMap<>();
    private final Map<String, World> worlds = new ConcurrentHashMap<>();
    private final Map<String, PluginCommand> commands = new ConcurrentHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Logger logger = PluginLogger.create("Server", "Server");

    public String getName() {
        return NAME;
    }

    public String getVersion() {
        return VERSION;
    }

    public String getBukkitVersion() {
        return BUKKIT_VERSION;
    }

    // --- players

    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(new ArrayList<>(players.values()));
    }

    public Player getPlayer(UUID id) {
        return id == null ? null : players.get(id);
    }

    /** Exact name (case-insensitive) first, then the only player whose name starts with it. */
    public Player getPlayer(String name) {
        Player exact = getPlayerExact(name);
        if (exact != null || name == null) {
            return exact;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        Player found = null;
        for (Player p : players.values()) {
            if (p.getName().toLowerCase(Locale.ROOT).startsWith(lower)) {
                // Two prefix matches give null here, whereas CraftBukkit picks the match whose
                // name length is closest to the input.
                if (found != null) {
                    return null;
                }
                found = p;
            }
        }
        return found;
    }

    public Player getPlayerExact(String name) {
        if (name == null) {
            return null;
        }
        for (Player p : players.values()) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    /** Stand-in only: the launcher adds a joined player. */
    public void addPlayer(Player player) {
        players.put(player.getUniqueId(), player);
    }

    /** Stand-in only: the launcher removes a player that quit. */
    public void removePlayer(Player player) {
        players.remove(player.getUniqueId());
    }

    public int broadcastMessage(String message) {
        int count = 0;
        for (Player p : players.values()) {
            p.sendMessage(message);
            count++;
        }
        console.sendMessage(message);
        return count;
    }

    // --- worlds

    public World getWorld(String name) {
        // The lookup is case-sensitive here, whereas CraftBukkit lower-cases world names.
        return name == null ? null : worlds.get(name);
    }

    public List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    /** Stand-in only: returns the world with that name, creating it when it does not exist. */
    public World getOrCreateWorld(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    // --- commands

    /** Stand-in only: the launcher registers each command of plugin.yml. */
    public void registerCommand(PluginCommand command) {
        commands.put(command.getName().toLowerCase(Locale.ROOT), command);
        for (String alias : command.getAliases()) {
            commands.putIfAbsent(alias.toLowerCase(Locale.ROOT), command);
        }
    }

    public PluginCommand getPluginCommand(String name) {
        return name == null ? null : commands.get(name.toLowerCase(Locale.ROOT));
    }

    /**
     * Runs a command line (without leading slash) for the sender: the first word is the label, the
     * rest the arguments. Unknown labels tell the sender and return false. The built-in "tellraw
     * <player> <json>" delivers the raw JSON text to the player.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (sender == null || commandLine == null) {
            throw new IllegalArgumentException("sender and command line must not be null");
        }
        String line = commandLine.trim();
        if (line.startsWith("/")) {
            line = line.substring(1);
        }
        if (line.isEmpty()) {
            return false;
        }
        String[] parts = line.split(" ", -1);
        String label = parts[0];
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);

        PluginCommand command = getPluginCommand(label);
        if (command == null) {
            if (label.equalsIgnoreCase("tellraw") && args.length >= 2) {
                // Only a player name is taken; vanilla tellraw also accepts target selectors such
                // as @a, which find no player here.
                Player target = getPlayerExact(args[0]);
                if (target == null) {
                    sender.sendMessage("No player was found");
                    return false;
                }
                // The JSON goes out unparsed, so the player gets the raw text rather than the
                // formatted component vanilla tellraw shows.
                target.sendMessage(String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
                return true;
            }
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, label, args);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    // --- services

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public boolean isPrimaryThread() {
        return scheduler.isPrimaryThread();
    }

    public Logger getLogger() {
        return logger;
    }

    // --- inventories

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size <= 0 || size % 9 != 0 || size > 54) {
            throw new IllegalArgumentException("Chest inventory size must be a multiple of 9 between 9 and 54, got " + size);
        }
        return new Inventory(owner, InventoryType.CHEST, size, title);
    }

    public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
        return new Inventory(owner, type, type.getDefaultSize(), title == null ? type.getDefaultTitle() : title);
    }
}
