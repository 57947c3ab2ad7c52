// Stand-in for the Bukkit API class org.bukkit.block.BlockState: a snapshot of a block; update()
// writes it back.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class BlockState {
    protected final Block block;
    protected Material type;

    BlockState(Block block, Material type) {
        this.block = block;
        this.type = type;
    }

    public Block getBlock() {
        return block;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public World getWorld() {
        return block.getWorld();
    }

    public Location getLocation() {
        return block.getLocation();
    }

    public int getX() {
        return block.getX();
    }

    public int getY() {
        return block.getY();
    }

    public int getZ() {
        return block.getZ();
    }

    public boolean update() {
        return update(false);
    }

    /** Writes the snapshot back; without force only if the block's type is unchanged. */
    public boolean update(boolean force) {
        if (!force && block.getType() != type) {
            return false;
        }
        block.apply(type, null);
        return true;
    }
}
