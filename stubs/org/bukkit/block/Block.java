// Stand-in for the Bukkit API block (org.bukkit.block.Block): a position in a world with a type;
// sign blocks also keep four text lines.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private volatile Material type = Material.AIR;
    private final String[] lines = {"", "", "", ""};

    /** Stand-in only: use World.getBlockAt. */
    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Chunk getChunk() {
        return world.getChunkAt(this);
    }

    public Material getType() {
        return type;
    }

    public boolean isEmpty() {
        return type.isAir();
    }

    /** Sets the type; a sign's text is cleared. */
    public synchronized void setType(Material type) {
        if (type == null) {
            throw new IllegalArgumentException("Material cannot be null");
        }
        this.type = type;
        for (int i = 0; i < 4; i++) {
            lines[i] = "";
        }
    }

    /** A snapshot of the block: a Sign for sign types, else a plain BlockState. */
    public synchronized BlockState getState() {
        if (isSignType(type)) {
            return new Sign(this, type, lines.clone());
        }
        return new BlockState(this, type);
    }

    /** Stand-in only: the sign text stored in the block. */
    public synchronized String[] getSignLines() {
        return lines.clone();
    }

    synchronized void apply(Material newType, String[] newLines) {
        this.type = newType;
        for (int i = 0; i < 4; i++) {
            lines[i] = newLines == null ? "" : newLines[i];
        }
    }

    static boolean isSignType(Material m) {
        return m.name().endsWith("SIGN");
    }

    @Override
    public String toString() {
        return "Block{world=" + world.getName() + ",x=" + x + ",y=" + y + ",z=" + z + ",type=" + type + "}";
    }
}
