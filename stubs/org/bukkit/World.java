// Stand-in for the Bukkit API world (org.bukkit.World): a name plus the blocks and chunks used so
// far, kept in maps (blocks that were never set are AIR).
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class World {
    private final String name;
    private final UUID uid;
    private final Map<String, Block> blocks = new ConcurrentHashMap<>();
    private final Map<String, Chunk> chunks = new ConcurrentHashMap<>();

    /** Stand-in only: use Server.getOrCreateWorld. */
    public World(String name) {
        this.name = name;
        // The UID is derived from the name, so it is the same on every run, whereas a real server
        // reads or creates a random one stored with the world.
        this.uid = UUID.nameUUIDFromBytes(("World:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public UUID getUID() {
        return uid;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z));
    }

    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    public Chunk getChunkAt(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(chunkX + "," + chunkZ, k -> new Chunk(this, chunkX, chunkZ));
    }

    public Chunk getChunkAt(Location location) {
        return getChunkAt(location.getBlockX() >> 4, location.getBlockZ() >> 4);
    }

    public Chunk getChunkAt(Block block) {
        return getChunkAt(block.getX() >> 4, block.getZ() >> 4);
    }

    public boolean isChunkLoaded(int chunkX, int chunkZ) {
        Chunk c = chunks.get(chunkX + "," + chunkZ);
        return c != null && c.isLoaded();
    }

    public Location getSpawnLocation() {
        // This is always 0, 64, 0, whereas a real world returns its stored spawn point.
        return new Location(this, 0, 64, 0);
    }

    public List<Player> getPlayers() {
        List<Player> list = new ArrayList<>();
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.getWorld() == this) {
                list.add(p);
            }
        }
        return list;
    }

    @Override
    public String toString() {
        return "World{name=" + name + "}";
    }
}
