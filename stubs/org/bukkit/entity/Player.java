// Stand-in for the Bukkit API player (org.bukkit.entity.Player). The launcher creates these.
// Messages are printed to stdout as "[to <name>] <text>". Ops have every permission; others only
// the granted ones.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player implements HumanEntity {
    private final String name;
    private final UUID uuid;
    private volatile boolean op;
    private final Set<String> permissions = ConcurrentHashMap.newKeySet();
    private volatile Location location;
    private final PlayerInventory inventory;
    private final Inventory craftingInventory;
    private volatile InventoryView openView;
    private volatile boolean online = true;
    private final Spigot spigot = new Spigot();

    /** Stand-in only. The UUID is derived from the name ("OfflinePlayer:" + name, like offline mode). */
    public Player(String name, boolean op, Location location) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.op = op;
        this.location = location;
        this.inventory = new PlayerInventory(this);
        this.craftingInventory = new Inventory(this, InventoryType.CRAFTING, InventoryType.CRAFTING.getDefaultSize(), "Crafting");
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    // --- permissions

    @Override
    public boolean hasPermission(String permission) {
        return op || (permission != null && permissions.contains(permission.toLowerCase()));
    }

    public boolean isPermissionSet(String permission) {
        return permission != null && permissions.contains(permission.toLowerCase());
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        this.op = value;
    }

    /** Stand-in only: grants a permission node. */
    public void grantPermission(String permission) {
        permissions.add(permission.toLowerCase());
    }

    /** Stand-in only: the granted permission nodes. */
    public Set<String> getGrantedPermissions() {
        return Collections.unmodifiableSet(permissions);
    }

    // --- position

    @Override
    public Location getLocation() {
        return location == null ? null : location.clone();
    }

    @Override
    public World getWorld() {
        return location == null ? null : location.getWorld();
    }

    /** Moves the player; fires no event. */
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public boolean isOnline() {
        return online;
    }

    /** Stand-in only: the launcher marks a player that quit. */
    public void setOnline(boolean online) {
        this.online = online;
    }

    // --- inventories

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    /** Resends the inventory to the client; nothing to do here. */
    public void updateInventory() {
    }

    /** The open view; when nothing is open, the player's own (crafting) view. */
    @Override
    public InventoryView getOpenInventory() {
        InventoryView view = openView;
        return view != null ? view : new InventoryView(this, craftingInventory, inventory, "Crafting");
    }

    /** Stand-in only: true when another inventory than the player's own is open. */
    public boolean hasOpenInventory() {
        return openView != null;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        InventoryView view = new InventoryView(this, inventory, this.inventory, inventory.getTitle());
        inventory.addViewer(this);
        openView = view;
        System.out.println("[" + name + " opened inventory \"" + inventory.getTitle() + "\" (" + inventory.getSize() + " slots)]");
        return view;
    }

    @Override
    public void closeInventory() {
        InventoryView view = openView;
        if (view != null) {
            openView = null;
            view.getTopInventory().removeViewer(this);
            System.out.println("[" + name + " closed inventory \"" + view.getTitle() + "\"]");
        }
    }

    // --- spigot

    public Spigot spigot() {
        return spigot;
    }

    /** Spigot extras: chat components. Printed as text, with the click action and value. */
    public class Spigot {
        public void sendMessage(BaseComponent component) {
            sendMessage(new BaseComponent[]{component});
        }

        public void sendMessage(BaseComponent... components) {
            StringBuilder text = new StringBuilder();
            StringBuilder clicks = new StringBuilder();
            for (BaseComponent c : components) {
                text.append(c.toPlainText());
                for (ClickEvent click : c.getClickEvents()) {
                    clicks.append(" [").append(click.getAction()).append(": ").append(click.getValue()).append("]");
                }
            }
            Player.this.sendMessage(text + clicks.toString());
        }
    }

    @Override
    public String toString() {
        return "Player{name=" + name + "}";
    }
}
