/*
 * Pairs an attraction with a block location and redraws the sign there to show the attraction's
 * name and its coloured status. If the block is no longer a sign, update unregisters this sign
 * through SignService instead of drawing.
 */
package nl.vellevan.parkplus.generic.sign.objects;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.attraction.enums.Status;
import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.sign.SignService;

import org.bukkit.Location;
import org.bukkit.block.Sign;

public class StatusSign {
    private final Attraction attraction;
    private final Location location;

    public StatusSign(Attraction ride, Location location) {
        this.attraction = ride;
        this.location = location;
    }

    public Attraction getAttraction() {
        return attraction;
    }

    public Location getLocation() {
        return location;
    }

    public void update() {
        Status status = attraction.getStatus();

        // The chunk is loaded first so the block state can be read even when no player is nearby.
        if (!location.getChunk().isLoaded())
            location.getChunk().load();

        if (!(location.getBlock().getState() instanceof Sign)) {
            ParkPlus.get(SignService.class).removeSign(this);
            return;
        }

        Sign sign = (Sign) location.getBlock().getState();
        // Sign lines are indexed from 0, so the name goes on the second row and the status on the
        // third; sign.update() then writes the changed state back to the block.
        sign.setLine(1, Text.color(attraction.getName()));
        sign.setLine(2, Text.color(status.getColor() + status.getName()));
        sign.update();
    }
}
