/*
 * A chest menu: one shared inventory that every player opening the menu looks at, plus the click
 * action of each slot. The menu is the inventory's holder, which is how MenuService recognises a
 * click in it and hands the click back through click. A slot without an action only shows its
 * item.
 */
package nl.vellevan.parkplus.generic.menu.objects;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.vellevan.menuapi.interfaces.IActionHandler;
import nl.vellevan.menuapi.item.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Menu implements InventoryHolder {

    private final String title;
    private final Map<Integer, IActionHandler> handlers;
    private Inventory inventory;

    /**
     * The title is used as given, so it must already be colored. The size must be a multiple of 9
     * from 9 to 54.
     */
    public Menu(String title, int size) {
        this.title = title;
        this.handlers = new HashMap<>();
        this.inventory = Bukkit.createInventory(this, size, title);
    }

    /**
     * Replaces the inventory by an empty one of the new size. Players looking at the old one keep
     * seeing it until they open the menu again.
     */
    protected void resize(int size) {
        if (inventory.getSize() == size)
            return;
        this.inventory = Bukkit.createInventory(this, size, title);
        this.handlers.clear();
    }

    public int getSize() {
        return inventory.getSize();
    }

    public void setItem(int slot, ItemStack item) {
        setItem(slot, item, null);
    }

    /**
     * A null handler leaves the slot without a click action.
     */
    public void setItem(int slot, ItemStack item, IActionHandler handler) {
        inventory.setItem(slot, item);
        if (handler == null)
            handlers.remove(slot);
        else
            handlers.put(slot, handler);
    }

    public void clear() {
        inventory.clear();
        handlers.clear();
    }

    public void open(Player player) {
        player.openInventory(inventory);
    }

    /**
     * Runs the slot's action when the click type is one the action handles; other clicks and
     * slots without an action do nothing.
     */
    public void click(Player player, int slot, ClickType type) {
        IActionHandler handler = handlers.get(slot);
        if (handler == null)
            return;
        if (!handler.getClickTypes().contains(type))
            return;
        handler.execute(player);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    /**
     * An item with the given (already colored) name and lore lines.
     */
    public static ItemStack createItem(Material material, short data, String name, List<String> lore) {
        ItemStack item = new ItemBuilder(material, 1, data).setName(name).getItem();
        if (lore != null && !lore.isEmpty()) {
            ItemMeta meta = item.getItemMeta();
            meta.setLore(lore);
            item.setItemMeta(meta);
        }
        return item;
    }

}
