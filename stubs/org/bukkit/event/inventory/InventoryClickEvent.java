// Stand-in for the Bukkit API class org.bukkit.event.inventory.InventoryClickEvent: a click on a
// slot of an open inventory view.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    private final InventoryView view;
    private final Inventory clickedInventory;
    private final int slot;
    private final ClickType click;
    private ItemStack cursor;
    private boolean cancelled;

    /**
     * @param clickedInventory the inventory that was clicked (null for a click outside the window)
     * @param slot             the slot index inside the clicked inventory
     */
    public InventoryClickEvent(InventoryView view, Inventory clickedInventory, int slot, ClickType click, ItemStack cursor) {
        this.view = view;
        this.clickedInventory = clickedInventory;
        this.slot = slot;
        this.click = click;
        this.cursor = cursor;
    }

    public InventoryView getView() {
        return view;
    }

    /** The top inventory of the view. */
    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public HumanEntity getWhoClicked() {
        return view.getPlayer();
    }

    public int getSlot() {
        return slot;
    }

    /** The slot number in the whole view: top slots first, then the bottom inventory's. */
    public int getRawSlot() {
        if (clickedInventory == null) {
            return -999;
        }
        if (clickedInventory == view.getTopInventory()) {
            return slot;
        }
        return view.getTopInventory().getSize() + slot;
    }

    public ClickType getClick() {
        return click;
    }

    public boolean isLeftClick() {
        return click.isLeftClick();
    }

    public boolean isRightClick() {
        return click.isRightClick();
    }

    public boolean isShiftClick() {
        return click.isShiftClick();
    }

    public ItemStack getCurrentItem() {
        if (clickedInventory == null || slot < 0 || slot >= clickedInventory.getSize()) {
            return null;
        }
        return clickedInventory.getItem(slot);
    }

    public void setCurrentItem(ItemStack item) {
        if (clickedInventory != null) {
            clickedInventory.setItem(slot, item);
        }
    }

    public ItemStack getCursor() {
        return cursor;
    }

    public void setCursor(ItemStack cursor) {
        this.cursor = cursor;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
