// Stand-in for the Bukkit API class org.bukkit.Chunk: a 16x16 column; starts unloaded.
package org.bukkit;

public class Chunk {
    private final World world;
    private final int x;
    private final int z;
    private volatile boolean loaded;

    /** Stand-in only: use World.getChunkAt. */
    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean load() {
        loaded = true;
        return true;
    }

    public boolean load(boolean generate) {
        return load();
    }

    public boolean unload() {
        loaded = false;
        return true;
    }
}
