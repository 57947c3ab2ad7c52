/*
 * Estimates how many solid blocks lie on the straight line between two locations by sampling the
 * line once per block of distance. Only the points strictly between the two ends are sampled, so
 * the blocks at the way-point and at the player do not count, and a block that is hit by two
 * consecutive samples counts once. Thin blocks that the line crosses between two samples can be
 * missed, hence "estimated". Blocks in chunks that are not loaded are skipped rather than loaded,
 * because the tracer runs off the main thread.
 */
package nl.vellevan.parkplus.generic.waypoint.tracer;

import nl.vellevan.parkplus.generic.waypoint.interfaces.IRayTracer;

import org.bukkit.Location;
import org.bukkit.World;

public class EstimatedRayTracer implements IRayTracer {

    @Override
    public int obstructionsBetweenLocations(Location from, Location to) {
        return obstructionsBetweenLocations(from, to, Math.sqrt(from.distanceSquared(to)));
    }

    @Override
    public int obstructionsBetweenLocations(Location from, Location to, double distance) {
        // Closer than two blocks there is no whole block between the two ends to sample.
        int steps = (int) Math.floor(distance);
        if (steps < 2)
            return 0;

        World world = from.getWorld();

        // One block of movement along the line per step.
        double stepX = (to.getX() - from.getX()) / distance;
        double stepY = (to.getY() - from.getY()) / distance;
        double stepZ = (to.getZ() - from.getZ()) / distance;

        int obstructions = 0;
        int lastX = from.getBlockX();
        int lastY = from.getBlockY();
        int lastZ = from.getBlockZ();

        for (int i = 1; i < steps; i++) {
            int x = (int) Math.floor(from.getX() + stepX * i);
            int y = (int) Math.floor(from.getY() + stepY * i);
            int z = (int) Math.floor(from.getZ() + stepZ * i);

            // A diagonal line can stay inside the same block for two samples.
            if (x == lastX && y == lastY && z == lastZ)
                continue;
            lastX = x;
            lastY = y;
            lastZ = z;

            if (!world.isChunkLoaded(x >> 4, z >> 4))
                continue;

            if (world.getBlockAt(x, y, z).getType().isSolid())
                obstructions++;
        }

        return obstructions;
    }

}
