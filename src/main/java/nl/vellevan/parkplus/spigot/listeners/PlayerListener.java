/*
 * Handles player join, world change, quit and menu-item events. On join and world change it places
 * a configured menu item in the player's inventory. On join it also registers the player with the
 * networking service and loads that player's ride counts from the local database for the
 * configured total period. On quit it removes the player from the network and asks the ride count
 * service to clear their counts. Right-clicking with the menu item opens the main menu. Players
 * without parkplus.admin cannot drop the item or click it into their own inventory. Each of these
 * checks recognizes the item by matching the configured material and the colored configured
 * display name.
 */
package nl.vellevan.parkplus.spigot.listeners;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import nl.vellevan.dataapi.injector.annotations.Inject;
import nl.vellevan.menuapi.item.ItemBuilder;
import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageKey;
import nl.vellevan.parkplus.generic.database.DatabaseService;
import nl.vellevan.parkplus.generic.menu.MenuService;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.ridecount.RideCountService;
import nl.vellevan.parkplus.generic.ridecount.enums.TotalType;
import nl.vellevan.parkplus.spigot.scheduler.ParkPlusScheduler;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PlayerListener implements Listener {

    @Inject
    private ConfigurationService config;

    @Inject
    private NetworkingService network;

    @Inject
    private DatabaseService database;

    @Inject
    private RideCountService service;

    // Methods
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();

        // Item placement runs on its own async task, so the database load below does not wait for
        // it.
        doItem(player);

        // Add user to network instance.
        network.register(player);

        // The query and its parameters are chosen together by the configured TotalType. The
        // parameter map keys are 1-based placeholder positions, and in every case key 1 binds the
        // player's UUID string.
        String query;
        Map<Integer, Object> parameters;
        TotalType type = service.getType();

        if (type == TotalType.TOTAL) {
            // TOTAL reads every stored period row for the player, and the subquery sums counts per
            // attraction across all of them. For example, rows of 3 and 5 for one attraction both
            // carry a total_count of 8.
            query = "SELECT count, attraction_id, (SELECT sum(count) FROM counts AS t1 WHERE t1.uuid=t2.uuid AND t1.attraction_id=t2.attraction_id GROUP BY t1.uuid) AS total_count FROM counts AS t2 WHERE uuid=?";
            parameters = new HashMap<Integer, Object>() {{
                put(1, player.getUniqueId().toString());
            }};
        } else {
            // The calendar is set from the current time, so each period filter matches the date at
            // the moment the player joins.
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(new Date());

            switch (type) {
                case YEARLY: {
                    // YEARLY keeps only current-year rows and sums only within that year. Rows of
                    // 2 and 3 this year give a total_count of 5, whatever earlier years hold.
                    query = "SELECT count, attraction_id, (SELECT sum(count) FROM counts AS t1 WHERE t1.uuid=t2.uuid AND t1.attraction_id=t2.attraction_id AND t1.year=t2.year GROUP BY t1.uuid) AS total_count FROM counts AS t2 WHERE uuid=? AND year=?";
                    parameters = new HashMap<Integer, Object>() {{
                        put(1, player.getUniqueId().toString());
                        put(2, calendar.get(Calendar.YEAR));
                    }};
                    break;
                }
                case MONTHLY: {
                    query = "SELECT count, attraction_id, (SELECT sum(count) FROM counts AS t1 WHERE t1.uuid=t2.uuid AND t1.attraction_id=t2.attraction_id AND t1.year=t2.year AND t1.month=t2.month GROUP BY t1.uuid) AS total_count FROM counts AS t2 WHERE uuid=? AND year=? AND month=?";
                    parameters = new HashMap<Integer, Object>() {{
                        put(1, player.getUniqueId().toString());
                        put(2, calendar.get(Calendar.YEAR));
                        put(3, calendar.get(Calendar.MONTH) + 1);
                    }};
                    break;
                }
                case WEEKLY: {
                    query = "SELECT count, attraction_id, (SELECT sum(count) FROM counts AS t1 WHERE t1.uuid=t2.uuid AND t1.attraction_id=t2.attraction_id AND t1.year=t2.year AND t1.week=t2.week GROUP BY t1.uuid) AS total_count FROM counts AS t2 WHERE uuid=? AND year=? AND week=?";
                    parameters = new HashMap<Integer, Object>() {{
                        put(1, player.getUniqueId().toString());
                        put(2, calendar.get(Calendar.YEAR));
                        // WEEK_OF_YEAR follows the calendar's locale week rules, and the subquery
                        // groups by year and week.
                        put(3, calendar.get(Calendar.WEEK_OF_YEAR));
                    }};
                    break;
                }
                case DAILY: {
                    query = "SELECT count, attraction_id, (SELECT sum(count) FROM counts AS t1 WHERE t1.uuid=t2.uuid AND t1.attraction_id=t2.attraction_id AND t1.year=t2.year AND t1.day=t2.day GROUP BY t1.uuid) AS total_count FROM counts AS t2 WHERE uuid=? AND year=? AND day=?";
                    parameters = new HashMap<Integer, Object>() {{
                        put(1, player.getUniqueId().toString());
                        put(2, calendar.get(Calendar.YEAR));
                        // DAY_OF_YEAR runs from 1 to 365 or 366, so year plus day identifies a
                        // single date.
                        put(3, calendar.get(Calendar.DAY_OF_YEAR));
                    }};
                    break;
                }
                // Any other TotalType leaves no query, so the handler ends here without loading
                // counts. The item task and network registration have already run.
                default:
                    return;
            }
        }

        // The query runs against the local database without blocking the event. The callback
        // receives rows as maps keyed by column name.
        database.executeQueryAsync("local", query, parameters).setWhenSuccessful(result -> {
            if (result == null) {
                return;
            }

            for (Map<String, Object> entry : result) {
                // Each row pushes its period count and total into the ride count service. When
                // total_count is null, the row's own count is used instead. The casts require
                // attraction_id to be a String and both counts to be Integers.
                service.setCount((String) entry.get("attraction_id"), player.getUniqueId(), (Integer) entry.get("count"), (Integer) (entry.get("total_count") == null ? entry.get("count") : entry.get("total_count")));
            }
        });
    }

    @EventHandler
    public void onSwitch(PlayerChangedWorldEvent e) {
        // Placement is rerun so that the world list can add or remove the menu item for the new
        // world.
        doItem(e.getPlayer());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player player = e.getPlayer();
        UUID uuid = player.getUniqueId();

        // Remove user from network instance.
        network.remove(uuid);

        // Clear ride count data
        ParkPlusScheduler.runAsync(() -> {
            // Counts are cleared on a scheduler task, after the network removal above has already
            // run.
            service.clearCount(uuid);
        });
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        // An interaction with an empty hand carries no item, so it cannot involve the menu item.
        if (e.getItem() == null) {
            return;
        }

        // getMaterial returns null for an unknown name, and no item type equals null. A bad config
        // value therefore makes this handler return at the material check.
        Material material = Material.getMaterial(config.getString(StorageKey.MENU_ITEM_MATERIAL));
        ItemStack item = e.getItem();

        // Check material
        if (item.getType() != material) {
            return;
        }

        // Check item meta
        if (!item.hasItemMeta()) {
            return;
        }

        // Check if item name is identical
        String name = Text.color(config.getString(StorageKey.MENU_ITEM_NAME));
        // The configured name is colored before comparing, because doItem names the item with the
        // colored form.
        if (!item.getItemMeta().getDisplayName().equals(name)) {
            return;
        }

        // Only left clicks are ignored; right clicks on air or a block, and any other action, open
        // the menu.
        if (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK) {
            return;
        }

        // Cancelling stops the item's normal use, such as placing it as a block, before the menu
        // opens.
        e.setCancelled(true);

        ParkPlus.get(MenuService.class).getMainMenu().open(e.getPlayer());
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent e) {
        Player player = e.getPlayer();

        // Admins may drop the menu item freely.
        if (player.hasPermission("parkplus.admin")) {
            return;
        }

        // While the menu item is disabled, no drop is blocked, even of a matching item.
        if (!config.getBoolean(StorageKey.MENU_ITEM_ENABLED)) {
            return;
        }

        Material material = Material.getMaterial(config.getString(StorageKey.MENU_ITEM_MATERIAL));
        ItemStack item = e.getItemDrop().getItemStack();

        // Check material
        if (item.getType() != material) {
            return;
        }

        // Check item meta
        if (!item.hasItemMeta()) {
            return;
        }

        // Check if item name is identical
        String name = Text.color(config.getString(StorageKey.MENU_ITEM_NAME));
        if (!item.getItemMeta().getDisplayName().equals(name)) {
            return;
        }

        // Cancelling the drop keeps the menu item in the inventory.
        e.setCancelled(true);
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // A click on a Player inventory is cancelled when the cursor holds the menu item, unless
        // the player is an admin; clicks in any other inventory type pass.
        Player player = (Player) e.getWhoClicked();

        if (player.hasPermission("parkplus.admin")) {
            return;
        }

        // getClickedInventory is null for clicks outside any inventory window.
        Inventory inventory = e.getClickedInventory();

        // Check if inventory null
        if (inventory == null) {
            return;
        }

        // Check if player inventory
        if (inventory.getType() != InventoryType.PLAYER) {
            return;
        }

        ConfigurationService manager = ParkPlus.get(ConfigurationService.class);

        // Check if menu item is enabled
        if (!manager.getBoolean(StorageKey.MENU_ITEM_ENABLED)) {
            return;
        }

        // Get item
        ItemStack item = e.getCursor();

        // Check if item null
        if (item == null) {
            return;
        }

        // Only the cursor item is compared, not the clicked slot. A click that picks the menu item
        // up has an empty cursor and passes.
        Material material = Material.getMaterial(manager.getString(StorageKey.MENU_ITEM_MATERIAL));

        // Check material
        if (item.getType() != material) {
            return;
        }

        // Check if item has meta
        if (!item.hasItemMeta()) {
            return;
        }

        // Check if item name is identical
        String name = Text.color(manager.getString(StorageKey.MENU_ITEM_NAME));
        if (!item.getItemMeta().getDisplayName().equals(name)) {
            return;
        }

        e.setCancelled(true);
    }

    // Utilities
    private void doItem(Player player) {
        // The item is built on an async task, which completes itemFuture with one of three
        // results: the stack to place, AIR to clear the slot, or null to leave the inventory
        // untouched. The thenAccept below writes the result into the configured slot on the main
        // thread.
        CompletableFuture<ItemStack> itemFuture = new CompletableFuture<>();

        ParkPlusScheduler.runAsync(() -> {
            if (!config.getBoolean(StorageKey.MENU_ITEM_ENABLED)) {
                // When the item is disabled, itemFuture completes with null so the slot is left as
                // it is.
                itemFuture.complete(null);
                return;
            }

            Material material = Material.getMaterial(config.getString(StorageKey.MENU_ITEM_MATERIAL));
            // MENU_ITEM_DATA must parse as a short. A non-numeric value throws here, itemFuture
            // never completes, and nothing is placed.
            short data = Short.parseShort(config.getString(StorageKey.MENU_ITEM_DATA));
            String name = Text.color(config.getString(StorageKey.MENU_ITEM_NAME));

            // An unknown material, or a name that colors to an empty string, also leaves the
            // inventory untouched.
            if (material == null || name.isEmpty()) {
                itemFuture.complete(null);
                return;
            }

            ItemBuilder builder = new ItemBuilder(material, 1, data);
            builder.setName(name);

            // Clear player inventory
            if (config.getBoolean(StorageKey.MENU_ITEM_CLEAR)) {
                // Clearing happens before the slot is set, so with MENU_ITEM_CLEAR on, the player
                // ends up holding at most the menu item. Both run on the main thread.
                ParkPlusScheduler.runSync(() -> player.getInventory().clear());
            }

            List<String> worlds = config.getStringList(StorageKey.MENU_ITEM_WORLDS);

            // A world in MENU_ITEM_WORLDS gets AIR, which removes the item from the slot. With a
            // null or empty list, every world gets the item.
            if (worlds != null && !worlds.isEmpty() && worlds.contains(player.getLocation().getWorld().getName())) {
                itemFuture.complete(new ItemStack(Material.AIR));
                return;
            }

            itemFuture.complete(builder.getItem());
        });

        itemFuture.thenAccept(item -> {
            if (item == null) {
                return;
            }

            // The slot index is read from config on each placement.
            int slot = config.getInt(StorageKey.MENU_ITEM_SLOT);

            ParkPlusScheduler.runSync(() -> {
                player.getInventory().setItem(slot, item);
                // updateInventory resends the inventory contents so the client shows the change.
                player.updateInventory();
            });
        });
    }

}
