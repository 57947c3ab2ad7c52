/*
 * Stand-in for the menu library's item builder: makes an ItemStack and sets its display name.
 */
package nl.vellevan.menuapi.item;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {
    private final ItemStack item;
    /**
     * Legacy data value (damage). It is kept but not applied: since 1.13 materials no longer use
     * data values.
     */
    private final short data;

    public ItemBuilder(Material material, int amount, short data) {
        this.item = new ItemStack(material, amount);
        this.data = data;
    }

    public ItemBuilder setName(String name) {
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(name);
            item.setItemMeta(meta);
        }
        return this;
    }

    public short getData() {
        return data;
    }

    public ItemStack getItem() {
        return item;
    }
}
