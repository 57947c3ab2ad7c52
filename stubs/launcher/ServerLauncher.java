// Launcher for the Bukkit API stand-in: builds the Server, loads the plugin named by plugin.yml
// (from the class path), enables it on the main thread and then runs one stdin line at a time on
// the main thread. See usage() for the commands.
package launcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class ServerLauncher {
    private static final String DEFAULT_WORLD = "world";

    private final Server server = new Server();
    private JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        new ServerLauncher().run();
        System.exit(0);
    }

    /** Runs the server until exit or the end of System.in; main then ends the process. */
    public void run() throws Exception {
        Bukkit.setServer(server);
        server.getOrCreateWorld(DEFAULT_WORLD);
        server.getOrCreateWorld("world_nether");
        server.getOrCreateWorld("world_the_end");

        if (!loadPlugin()) {
            server.getScheduler().shutdown(1000);
            System.exit(1);
            return;
        }
        say("Done");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.equals("exit") || line.equals("stop")) {
                break;
            }
            String[] w = line.split("\\s+");
            if (w[0].equals("sleep")) {
                // Runs on this (reader) thread so the main thread keeps running tasks.
                sleep(w);
                continue;
            }
            final String cmd = line;
            try {
                server.getScheduler().runOnMainAndWait(() -> handle(cmd));
            } catch (Exception e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                synchronized (System.out) {
                    System.out.println("[SEVERE] Error while running '" + cmd + "'");
                    cause.printStackTrace(System.out);
                }
            }
            System.out.flush();
        }
        shutdown();
    }

    // --- start and stop

    private boolean loadPlugin() {
        // Unlike a Bukkit or Spigot server, which scans jar files in its plugins folder and can
        // load many plugins, this launcher loads exactly one plugin, described by the plugin.yml
        // it finds on its own class path.
        try (InputStream yml = ServerLauncher.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (yml == null) {
                say("plugin.yml was not found on the class path");
                return false;
            }
            PluginDescriptionFile description = new PluginDescriptionFile(yml);
            // A real server places each plugin's data folder at plugins/<name> beside the server;
            // here it defaults to run/plugins/<name>, or to the folder given by the parkplus.dir
            // system property.
            File dataFolder = new File(System.getProperty("parkplus.dir", "run/plugins/" + description.getName()));
            dataFolder.mkdirs();

            // Bukkit gives each plugin its own plugin class loader. Here the main class is
            // resolved through the launcher's class loader, so the plugin shares the launcher's
            // classes.
            Class<?> mainClass = Class.forName(description.getMain());
            if (!JavaPlugin.class.isAssignableFrom(mainClass)) {
                say("main class " + description.getMain() + " does not extend JavaPlugin");
                return false;
            }
            plugin = (JavaPlugin) mainClass.getDeclaredConstructor().newInstance();
            plugin.init(server, description, dataFolder);

            for (Map.Entry<String, Map<String, Object>> e : description.getCommands().entrySet()) {
                PluginCommand command = new PluginCommand(e.getKey(), plugin);
                Map<String, Object> props = e.getValue();
                if (props.get("description") != null) {
                    command.setDescription(props.get("description").toString());
                }
                if (props.get("usage") != null) {
                    command.setUsage(props.get("usage").toString());
                }
                if (props.get("permission") != null) {
                    command.setPermission(props.get("permission").toString());
                }
                Object aliases = props.get("aliases");
                if (aliases instanceof List) {
                    List<String> list = new ArrayList<>();
                    for (Object a : (List<?>) aliases) {
                        list.add(String.valueOf(a));
                    }
                    command.setAliases(list);
                } else if (aliases != null) {
                    command.setAliases(List.of(aliases.toString()));
                }
                server.registerCommand(command);
            }
            server.getPluginManager().addPlugin(plugin);
        } catch (Exception e) {
            synchronized (System.out) {
                System.out.println("[SEVERE] Could not load the plugin");
                e.printStackTrace(System.out);
            }
            return false;
        }

        say("Enabling " + plugin.getDescription().getFullName() + " (data folder " + plugin.getDataFolder().getPath() + ")");
        try {
            server.getScheduler().runOnMainAndWait(() -> plugin.setEnabled(true));
        } catch (Exception e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            synchronized (System.out) {
                System.out.println("[SEVERE] Error occurred while enabling " + plugin.getDescription().getFullName());
                cause.printStackTrace(System.out);
            }
        }
        return true;
    }

    private void shutdown() {
        say("Stopping server");
        try {
            server.getScheduler().runOnMainAndWait(() -> {
                for (Player p : server.getOnlinePlayers()) {
                    p.closeInventory();
                }
                say("Disabling " + plugin.getDescription().getFullName());
                try {
                    plugin.setEnabled(false);
                } catch (Throwable e) {
                    synchronized (System.out) {
                        System.out.println("[SEVERE] Error occurred while disabling " + plugin.getDescription().getFullName());
                        e.printStackTrace(System.out);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
        server.getScheduler().cancelTasks(plugin);
        server.getScheduler().shutdown(5000);
        say("Stopped");
        System.out.flush();
    }

    // --- commands (run on the main thread)

    private void handle(String line) {
        String[] w = line.split("\\s+");
        switch (w[0]) {
            case "join":
                join(w);
                break;
            case "quit":
                quit(w);
                break;
            case "perm":
                perm(w);
                break;
            case "cmd":
                cmd(line, w);
                break;
            case "click":
                click(w);
                break;
            case "rightclick":
            case "leftclick":
                interact(w, w[0].equals("rightclick"));
                break;
            case "sign":
                sign(line, w);
                break;
            case "break":
                breakBlock(w);
                break;
            case "block":
                block(w);
                break;
            case "world":
                world(w);
                break;
            case "move":
                move(w);
                break;
            case "drop":
                drop(w);
                break;
            case "inv":
                inv(w);
                break;
            case "players":
                players();
                break;
            case "help":
                // A real Bukkit server has its own built-in help command. Here the built-in reply
                // is only this launcher's command list. If the plugin registers a command named
                // help, the line is instead dispatched to the plugin as a console command.
                if (server.getPluginCommand("help") == null) {
                    usage();
                    break;
                }
                // fall through to the console command
            default:
                say("console issued server command: /" + line);
                Bukkit.dispatchCommand(server.getConsoleSender(), line);
        }
    }

    private void join(String[] w) {
        if (w.length < 2 || w.length > 3 || (w.length == 3 && !w[2].equals("op"))) {
            say("Usage: join <name> [op]");
            return;
        }
        if (server.getPlayerExact(w[1]) != null) {
            say(w[1] + " is already online");
            return;
        }
        World world = server.getOrCreateWorld(DEFAULT_WORLD);
        // A real server places a new player at the world spawn or at a saved position. Here every
        // joining player starts at the fixed point 0.5, 64, 0.5 in the default world, and nothing
        // is kept between joins.
        Player player = new Player(w[1], w.length == 3, new Location(world, 0.5, 64, 0.5));
        server.addPlayer(player);
        say(player.getName() + " joined the game" + (player.isOp() ? " (op)" : "") + " [uuid " + player.getUniqueId() + "]");
        Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player, "\u00a7e" + player.getName() + " joined the game"));
    }

    private void quit(String[] w) {
        Player player = player(w, 2, "quit <name>");
        if (player == null) {
            return;
        }
        player.closeInventory();
        Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(player, "\u00a7e" + player.getName() + " left the game"));
        server.removePlayer(player);
        player.setOnline(false);
        say(player.getName() + " left the game");
    }

    private void perm(String[] w) {
        Player player = player(w, 3, "perm <name> <permission>");
        if (player == null) {
            return;
        }
        player.grantPermission(w[2]);
        say("granted " + w[2] + " to " + player.getName());
    }

    private void cmd(String line, String[] w) {
        if (w.length < 3) {
            say("Usage: cmd <name> <command line without slash>");
            return;
        }
        Player player = player(w, -1, null);
        if (player == null) {
            return;
        }
        String commandLine = line.trim().split("\\s+", 3)[2];
        if (commandLine.startsWith("/")) {
            commandLine = commandLine.substring(1);
        }
        say(player.getName() + " issued server command: /" + commandLine);
        Bukkit.dispatchCommand(player, commandLine);
    }

    private void click(String[] w) {
        if (w.length < 3 || w.length > 4) {
            say("Usage: click <name> <slot> [click type, default LEFT]");
            return;
        }
        Player player = player(w, -1, null);
        Integer slot = integer(w[2]);
        if (player == null || slot == null) {
            return;
        }
        ClickType type = ClickType.LEFT;
        if (w.length == 4) {
            try {
                type = ClickType.valueOf(w[3].toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                say("Unknown click type " + w[3] + "; one of " + Arrays.toString(ClickType.values()));
                return;
            }
        }
        InventoryView view = player.getOpenInventory();
        Inventory clicked;
        int index;
        if (slot == -999) {
            clicked = null;
            index = -999;
        } else if (player.hasOpenInventory()) {
            Inventory top = view.getTopInventory();
            if (slot >= 0 && slot < top.getSize()) {
                clicked = top;
                index = slot;
            } else {
                clicked = view.getBottomInventory();
                index = slot - top.getSize();
            }
        } else {
            clicked = player.getInventory();
            index = slot;
        }
        if (clicked != null && (index < 0 || index >= clicked.getSize())) {
            say("Slot " + slot + " is outside the open inventory");
            return;
        }
        ItemStack cursor = clicked == null ? null : clicked.getItem(index);
        InventoryClickEvent event = new InventoryClickEvent(view, clicked, index, type, cursor);
        Bukkit.getPluginManager().callEvent(event);
        String where = clicked == null ? "outside the window"
                : (clicked == player.getInventory() ? "player inventory" : "\"" + view.getTitle() + "\"") + " slot " + index;
        say(player.getName() + " " + type + " click on " + where + " (" + describe(cursor) + "): "
                + (event.isCancelled() ? "cancelled" : "not cancelled"));
    }

    private void interact(String[] w, boolean right) {
        if (w.length != 2 && w.length != 5) {
            say("Usage: " + w[0] + " <name> [x y z]");
            return;
        }
        Player player = player(w, -1, null);
        if (player == null) {
            return;
        }
        Block block = null;
        if (w.length == 5) {
            Integer x = integer(w[2]);
            Integer y = integer(w[3]);
            Integer z = integer(w[4]);
            if (x == null || y == null || z == null) {
                return;
            }
            block = player.getWorld().getBlockAt(x, y, z);
        }
        Action action = right ? (block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK)
                : (block == null ? Action.LEFT_CLICK_AIR : Action.LEFT_CLICK_BLOCK);
        ItemStack item = player.getInventory().getItemInMainHand();
        PlayerInteractEvent event = new PlayerInteractEvent(player, action, item, block);
        Bukkit.getPluginManager().callEvent(event);
        say(player.getName() + " " + action + (block == null ? "" : " at " + block.getX() + " " + block.getY() + " " + block.getZ()
                + " (" + block.getType() + ")") + " with " + describe(item) + ": " + (event.isCancelled() ? "cancelled" : "not cancelled"));
    }

    private void sign(String line, String[] w) {
        Block block = block(w, "sign <world> <x> <y> <z> [line1|line2|line3|line4]");
        if (block == null) {
            return;
        }
        String[] parts = line.trim().split("\\s+", 6);
        String[] lines = parts.length == 6 ? parts[5].split("\\|", -1) : new String[0];
        if (lines.length > 4) {
            say("A sign has at most 4 lines");
            return;
        }
        block.getChunk().load();
        block.setType(Material.OAK_SIGN);
        Sign sign = (Sign) block.getState();
        for (int i = 0; i < lines.length; i++) {
            sign.setLine(i, lines[i]);
        }
        sign.update();
        say("placed sign at " + w[1] + " " + block.getX() + " " + block.getY() + " " + block.getZ() + " " + Arrays.toString(block.getSignLines()));
    }

    private void breakBlock(String[] w) {
        Block block = block(w, "break <world> <x> <y> <z>");
        if (block == null) {
            return;
        }
        Material old = block.getType();
        block.setType(Material.AIR);
        say("broke " + old + " at " + w[1] + " " + block.getX() + " " + block.getY() + " " + block.getZ());
    }

    private void block(String[] w) {
        Block block = block(w, "block <world> <x> <y> <z>");
        if (block == null) {
            return;
        }
        BlockState state = block.getState();
        say("block " + w[1] + " " + block.getX() + " " + block.getY() + " " + block.getZ() + ": " + block.getType()
                + (state instanceof Sign ? " " + Arrays.toString(((Sign) state).getLines()) : ""));
    }

    private void world(String[] w) {
        Player player = player(w, 3, "world <name> <world>");
        if (player == null) {
            return;
        }
        Location to = player.getLocation();
        to.setWorld(server.getOrCreateWorld(w[2]));
        moveTo(player, to);
    }

    private void move(String[] w) {
        Player player = player(w, 6, "move <name> <world> <x> <y> <z>");
        if (player == null) {
            return;
        }
        Double x = number(w[3]);
        Double y = number(w[4]);
        Double z = number(w[5]);
        if (x == null || y == null || z == null) {
            return;
        }
        moveTo(player, new Location(server.getOrCreateWorld(w[2]), x, y, z));
    }

    /** Teleports; a change of world fires PlayerChangedWorldEvent. */
    private void moveTo(Player player, Location to) {
        World from = player.getWorld();
        player.teleport(to);
        say(player.getName() + " is now at " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
        if (from != to.getWorld()) {
            Bukkit.getPluginManager().callEvent(new PlayerChangedWorldEvent(player, from));
        }
    }

    private void drop(String[] w) {
        if (w.length < 2 || w.length > 3) {
            say("Usage: drop <name> [slot]");
            return;
        }
        Player player = player(w, -1, null);
        if (player == null) {
            return;
        }
        int slot = player.getInventory().getHeldItemSlot();
        if (w.length == 3) {
            Integer s = integer(w[2]);
            if (s == null) {
                return;
            }
            slot = s;
        }
        if (slot < 0 || slot >= player.getInventory().getSize()) {
            say("Slot " + slot + " is outside the player inventory");
            return;
        }
        ItemStack item = player.getInventory().getItem(slot);
        if (item == null) {
            say(player.getName() + " has nothing in slot " + slot);
            return;
        }
        player.getInventory().setItem(slot, null);
        PlayerDropItemEvent event = new PlayerDropItemEvent(player, new Item(item, player.getLocation()));
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            player.getInventory().setItem(slot, item);
        }
        say(player.getName() + " drops " + describe(item) + " from slot " + slot + ": " + (event.isCancelled() ? "cancelled" : "not cancelled"));
    }

    private void inv(String[] w) {
        Player player = player(w, 2, "inv <name>");
        if (player == null) {
            return;
        }
        StringBuilder out = new StringBuilder();
        out.append("inventory of ").append(player.getName()).append(" (held slot ")
                .append(player.getInventory().getHeldItemSlot()).append("):");
        contents(out, player.getInventory());
        if (player.hasOpenInventory()) {
            InventoryView view = player.getOpenInventory();
            out.append("\n  open inventory \"").append(view.getTitle()).append("\" (").append(view.getTopInventory().getSize()).append(" slots):");
            contents(out, view.getTopInventory());
        } else {
            out.append("\n  no open inventory");
        }
        say(out.toString());
    }

    private void players() {
        StringBuilder out = new StringBuilder("players online: " + server.getOnlinePlayers().size());
        for (Player p : server.getOnlinePlayers()) {
            Location l = p.getLocation();
            out.append("\n  ").append(p.getName()).append(p.isOp() ? " (op)" : "").append(" in ").append(l.getWorld().getName())
                    .append(" at ").append(l.getX()).append(" ").append(l.getY()).append(" ").append(l.getZ())
                    .append(p.getGrantedPermissions().isEmpty() ? "" : " perms " + p.getGrantedPermissions());
        }
        say(out.toString());
    }

    // --- helpers

    private static void contents(StringBuilder out, Inventory inventory) {
        ItemStack[] items = inventory.getContents();
        boolean any = false;
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                out.append("\n    ").append(i).append(": ").append(describe(items[i]));
                any = true;
            }
        }
        if (!any) {
            out.append("\n    (empty)");
        }
    }

    private static String describe(ItemStack item) {
        if (item == null) {
            return "nothing";
        }
        StringBuilder b = new StringBuilder(item.getType().name());
        if (item.getAmount() != 1) {
            b.append(" x").append(item.getAmount());
        }
        if (item.hasItemMeta()) {
            if (item.getItemMeta().hasDisplayName()) {
                b.append(" \"").append(item.getItemMeta().getDisplayName()).append("\"");
            }
            if (item.getItemMeta().hasLore()) {
                b.append(" lore ").append(item.getItemMeta().getLore());
            }
        }
        return b.toString();
    }

    /** The player named by w[1]; when count >= 0 the line must have exactly count words. */
    private Player player(String[] w, int count, String usage) {
        if (count >= 0 && w.length != count) {
            say("Usage: " + usage);
            return null;
        }
        Player player = server.getPlayerExact(w[1]);
        if (player == null) {
            say("Unknown player: " + w[1]);
        }
        return player;
    }

    private Block block(String[] w, String usage) {
        if (w.length < 5 || (!usage.startsWith("sign") && w.length != 5)) {
            say("Usage: " + usage);
            return null;
        }
        Integer x = integer(w[2]);
        Integer y = integer(w[3]);
        Integer z = integer(w[4]);
        if (x == null || y == null || z == null) {
            return null;
        }
        return server.getOrCreateWorld(w[1]).getBlockAt(x, y, z);
    }

    private static Integer integer(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            say("Not a whole number: " + s);
            return null;
        }
    }

    private static Double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            say("Not a number: " + s);
            return null;
        }
    }

    private static void sleep(String[] w) {
        if (w.length != 2) {
            say("Usage: sleep <milliseconds>");
            return;
        }
        Integer ms = integer(w[1]);
        if (ms == null) {
            return;
        }
        try {
            Thread.sleep(Math.max(0, ms));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void usage() {
        say(String.join("\n",
                "commands:",
                "  join <name> [op]            quit <name>            perm <name> <permission>",
                "  cmd <name> <command line>   click <name> <slot> [LEFT|RIGHT|SHIFT_LEFT|...]",
                "  rightclick <name> [x y z]   leftclick <name> [x y z]",
                "  sign <world> <x> <y> <z> [line1|line2|line3|line4]   break <world> <x> <y> <z>   block <world> <x> <y> <z>",
                "  world <name> <world>        move <name> <world> <x> <y> <z>",
                "  drop <name> [slot]          inv <name>             players",
                "  sleep <ms>                  exit",
                "  anything else runs as a console command"));
    }

    private static void say(String message) {
        System.out.println("[Server] " + message);
    }
}
