// Stand-in for the Bukkit API enum org.bukkit.event.inventory.InventoryType.
package org.bukkit.event.inventory;

/**
 * Only nine types are defined here; Bukkit's enum has many more, such as FURNACE.
 */
public enum InventoryType {
    CHEST(27, "Chest"),
    DISPENSER(9, "Dispenser"),
    DROPPER(9, "Dropper"),
    HOPPER(5, "Item Hopper"),
    WORKBENCH(10, "Crafting"),
    CRAFTING(5, "Crafting"),
    ENDER_CHEST(27, "Ender Chest"),
    PLAYER(41, "Player"),
    CREATIVE(9, "Creative");

    private final int size;
    private final String title;

    InventoryType(int size, String title) {
        this.size = size;
        this.title = title;
    }

    public int getDefaultSize() {
        return size;
    }

    public String getDefaultTitle() {
        return title;
    }
}
