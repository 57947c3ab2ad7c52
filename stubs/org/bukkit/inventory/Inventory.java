// Stand-in for the Bukkit API inventory (org.bukkit.inventory.Inventory): a fixed number of slots.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

/**
 * This is a concrete class with a public constructor; in Bukkit, Inventory is an interface.
 */
public class Inventory {
    private final InventoryHolder holder;
    private final InventoryType type;
    private final ItemStack[] slots;
    private final String title;
    private final List<HumanEntity> viewers = new CopyOnWriteArrayList<>();

    /** Stand-in only: use Bukkit.createInventory. */
    public Inventory(InventoryHolder holder, InventoryType type, int size, String title) {
        this.holder = holder;
        this.type = type;
        this.slots = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return slots.length;
    }

    public InventoryType getType() {
        return type;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    /** Stand-in only (titles belong to the view in Bukkit). */
    public String getTitle() {
        return title;
    }

    public synchronized ItemStack getItem(int index) {
        return slots[index];
    }

    public synchronized void setItem(int index, ItemStack item) {
        slots[index] = isEmpty(item) ? null : item;
    }

    /** Adds the items to matching stacks, then to empty slots; returns what did not fit by argument index. */
    public synchronized HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i];
            // Null and empty items are skipped; Bukkit rejects a null item with an
            // IllegalArgumentException.
            if (isEmpty(item)) {
                continue;
            }
            int remaining = item.getAmount();
            // Stacks are capped only by the material's limit; Bukkit also caps them at the
            // inventory's maximum stack size.
            int max = item.getType().getMaxStackSize();
            for (int s = 0; s < storageSize() && remaining > 0; s++) {
                ItemStack here = slots[s];
                if (here != null && here.isSimilar(item) && here.getAmount() < max) {
                    int move = Math.min(remaining, max - here.getAmount());
                    here.setAmount(here.getAmount() + move);
                    remaining -= move;
                }
            }
            for (int s = 0; s < storageSize() && remaining > 0; s++) {
                if (slots[s] == null) {
                    ItemStack put = item.clone();
                    int move = Math.min(remaining, max);
                    put.setAmount(move);
                    slots[s] = put;
                    remaining -= move;
                }
            }
            if (remaining > 0) {
                ItemStack rest = item.clone();
                rest.setAmount(remaining);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    /** Slots that addItem may fill (all of them, except armour/off-hand for a player inventory). */
    protected int storageSize() {
        return slots.length;
    }

    public synchronized ItemStack[] getContents() {
        return slots.clone();
    }

    public synchronized void setContents(ItemStack[] items) {
        if (items.length > slots.length) {
            throw new IllegalArgumentException("Invalid inventory size; expected " + slots.length + " or less");
        }
        for (int i = 0; i < slots.length; i++) {
            slots[i] = i < items.length && !isEmpty(items[i]) ? items[i] : null;
        }
    }

    /**
     * A null material gives false here; Bukkit throws instead.
     */
    public synchronized boolean contains(Material material) {
        for (ItemStack s : slots) {
            if (s != null && s.getType() == material) {
                return true;
            }
        }
        return false;
    }

    public synchronized int firstEmpty() {
        for (int i = 0; i < storageSize(); i++) {
            if (slots[i] == null) {
                return i;
            }
        }
        return -1;
    }

    public synchronized void clear(int index) {
        slots[index] = null;
    }

    public synchronized void clear() {
        for (int i = 0; i < slots.length; i++) {
            slots[i] = null;
        }
    }

    public List<HumanEntity> getViewers() {
        return new ArrayList<>(viewers);
    }

    /** Stand-in only: kept by Player.openInventory/closeInventory. */
    public void addViewer(HumanEntity viewer) {
        if (!viewers.contains(viewer)) {
            viewers.add(viewer);
        }
    }

    /** Stand-in only. */
    public void removeViewer(HumanEntity viewer) {
        viewers.remove(viewer);
    }

    private static boolean isEmpty(ItemStack item) {
        return item == null || item.getType() == Material.AIR || item.getAmount() <= 0;
    }
}
