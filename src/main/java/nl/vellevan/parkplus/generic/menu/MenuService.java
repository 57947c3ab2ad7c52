/*
 * Builds the plugin's two chest menus from menu.yml and routes clicks in them. The main menu has
 * the title and size under menu.main and one item per entry under menu.main.items.<key>: slot,
 * material, data, name, lore and an optional action with its value. The action names one of the
 * menu handlers: COMMAND (value: the command the player runs), PLAIN_MESSAGE (value: the message),
 * JSON_MESSAGE (value: tellraw JSON) or STATUS_MENU (no value). The status menu has its title under
 * menu.status and lists the attractions. The service listens for inventory clicks itself: every
 * click while one of its menus is open is cancelled, and a click in the menu is passed to the menu,
 * which runs the slot's action.
 */
package nl.vellevan.parkplus.generic.menu;

import nl.vellevan.menuapi.interfaces.IActionHandler;
import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageKey;
import nl.vellevan.parkplus.generic.config.enums.StorageLocation;
import nl.vellevan.parkplus.generic.error.ErrorCode;
import nl.vellevan.parkplus.generic.menu.objects.Menu;
import nl.vellevan.parkplus.generic.menu.objects.StatusMenu;
import nl.vellevan.parkplus.generic.menu.objects.handlers.CommandMenuHandler;
import nl.vellevan.parkplus.generic.menu.objects.handlers.JsonMessageMenuHandler;
import nl.vellevan.parkplus.generic.menu.objects.handlers.PlainMessageMenuHandler;
import nl.vellevan.parkplus.generic.menu.objects.handlers.StatusMenuHandler;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.service.interfaces.IService;
import nl.vellevan.parkplus.spigot.logger.ParkPlusLogger;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class MenuService implements IService, Listener {

    private static final String MAIN_ITEMS = "menu.main.items";

    private Menu mainMenu;
    private StatusMenu statusMenu;

    // ==============================================================
    //  MenuService : Init
    // ==============================================================

    /**
     * Runs after AttractionService has loaded, so the status menu starts filled.
     */
    @Override
    public void init() {
        ConfigurationService config = ParkPlus.get(ConfigurationService.class);

        this.mainMenu = loadMainMenu(config);
        this.statusMenu = new StatusMenu(Text.color(config.getString(StorageKey.MENU_TITLE_STATUS)));
        this.statusMenu.load();

        Bukkit.getPluginManager().registerEvents(this, ParkPlus.getInstance().getInvoker());
    }

    private Menu loadMainMenu(ConfigurationService config) {
        Menu menu = new Menu(Text.color(config.getString(StorageKey.MENU_TITLE_MAIN)), config.getInt(StorageKey.MENU_SIZE_MAIN));

        ConfigurationSection items = config.getSection(StorageLocation.MENU, MAIN_ITEMS);
        if (items == null)
            return menu;

        for (String key : items.getKeys(false)) {
            String path = MAIN_ITEMS + "." + key;

            // An unknown material skips the item, as no ItemStack can be made for it.
            Material material = Material.getMaterial(config.getString(StorageLocation.MENU, path + ".material"));
            if (material == null) {
                ParkPlusLogger.printError(ErrorCode.PARSE_ERROR, "Unknown material for menu item " + key);
                continue;
            }

            List<String> lore = new ArrayList<>();
            for (String line : config.getStringList(StorageLocation.MENU, path + ".lore")) {
                lore.add(Text.color(line));
            }

            menu.setItem(config.getInt(StorageLocation.MENU, path + ".slot"),
                    Menu.createItem(material, (short) config.getInt(StorageLocation.MENU, path + ".data"),
                            Text.color(config.getString(StorageLocation.MENU, path + ".name")), lore),
                    createHandler(key, config.getString(StorageLocation.MENU, path + ".action"),
                            config.getString(StorageLocation.MENU, path + ".value")));
        }

        return menu;
    }

    /**
     * The handler whose getID matches the action; null (no action) when none is set or the action
     * is unknown.
     */
    private IActionHandler createHandler(String key, String action, String value) {
        if (action == null || action.isEmpty())
            return null;

        switch (action) {
            case "COMMAND":
                return new CommandMenuHandler(value);
            case "JSON_MESSAGE":
                return new JsonMessageMenuHandler(value);
            case "PLAIN_MESSAGE":
                return new PlainMessageMenuHandler(value);
            case "STATUS_MENU":
                return new StatusMenuHandler();
            default:
                ParkPlusLogger.printError(ErrorCode.PARSE_ERROR, "Unknown action " + action + " for menu item " + key);
                return null;
        }
    }

    // ==============================================================
    //  MenuService : Menus
    // ==============================================================

    public Menu getMainMenu() {
        return mainMenu;
    }

    public StatusMenu getStatusMenu() {
        return statusMenu;
    }

    // ==============================================================
    //  MenuService : Clicks
    // ==============================================================

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // The open menu is the top inventory of the view, whichever half was clicked.
        Inventory top = e.getInventory();
        if (!(top.getHolder() instanceof Menu))
            return;

        // Nothing may be taken from or put into a menu, including by shift-clicking in the
        // player's own inventory.
        e.setCancelled(true);

        if (e.getClickedInventory() != top)
            return;
        if (!(e.getWhoClicked() instanceof Player))
            return;

        ((Menu) top.getHolder()).click((Player) e.getWhoClicked(), e.getSlot(), e.getClick());
    }

}
