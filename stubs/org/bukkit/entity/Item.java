// Stand-in for the Bukkit API entity org.bukkit.entity.Item: a dropped item stack.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/**
 * A plain class here, while Bukkit's Item is an Entity interface.
 */
public class Item {
    private ItemStack itemStack;
    private final Location location;

    public Item(ItemStack itemStack, Location location) {
        this.itemStack = itemStack;
        this.location = location;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public void setItemStack(ItemStack stack) {
        this.itemStack = stack;
    }

    public Location getLocation() {
        return location == null ? null : location.clone();
    }
}
