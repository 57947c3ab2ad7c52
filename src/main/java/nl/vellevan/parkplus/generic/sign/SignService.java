/*
 * Tracks status signs per attraction in an in-memory map and keeps the world blocks and saved sign
 * data in step with it. A sign is added only when its location currently holds a sign block, and
 * update asks every sign of a ride to redraw itself. Removal either clears all signs of a ride,
 * turning their blocks to air, or drops the signs at one location. When a ride is left with no
 * signs, its "signs.<id>" path in the sign data storage is set to null. Locations are matched by
 * their LocationUtil string form rather than by Location equality.
 */
package nl.vellevan.parkplus.generic.sign;

import java.util.ArrayList;
import java.util.HashMap;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageLocation;
import nl.vellevan.parkplus.generic.service.interfaces.IService;
import nl.vellevan.parkplus.generic.sign.objects.StatusSign;
import nl.vellevan.parkplus.spigot.utils.LocationUtil;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Sign;

public class SignService implements IService {
    /**
     * getSigns returns this same map, not a copy, so callers that change it change the service's
     * state.
     */
    private final HashMap<Attraction, ArrayList<StatusSign>> signs = new HashMap<>();

    public HashMap<Attraction, ArrayList<StatusSign>> getSigns() {
        return signs;
    }

    public void addSign(StatusSign sign) {
        if (sign == null || sign.getLocation() == null)
            return;

        // A sign whose block is not a sign block is dropped without notice; there is no duplicate
        // check, so adding the same location twice stores two entries.
        if (!(sign.getLocation().getBlock().getState() instanceof Sign))
            return;


        if (signs.containsKey(sign.getAttraction())) {
            signs.get(sign.getAttraction()).add(sign);
        } else {
            // This local shadows the field, which is why the map is reached through this.signs.
            ArrayList<StatusSign> signs = new ArrayList<>();
            signs.add(sign);
            this.signs.put(sign.getAttraction(), signs);
        }
    }

    public boolean hasSigns(Attraction ride) {
        if (ride == null)
            return false;

        // An attraction mapped to an empty list counts as having no signs.
        return signs.containsKey(ride) && signs.get(ride).size() > 0;
    }

    public boolean isSign(Attraction ride, Location location) {
        if (ride == null || location == null)
            return false;

        ArrayList<StatusSign> array = signs.get(ride);
        if (array == null)
            return false;

        // Comparing string forms lets two distinct Location objects at the same spot match.
        String loc = LocationUtil.toString(location);
        for (StatusSign sign : array) {
            String str = LocationUtil.toString(sign.getLocation());
            if (loc.equals(str))
                return true;
        }

        return false;
    }

    public void update(Attraction ride) {
        if (ride == null)
            return;
        if (!hasSigns(ride))
            return;

        for (StatusSign sign : new ArrayList<>(signs.get(ride))) {
            sign.update();
        }
    }

    public void remove(Attraction ride) {
        if (ride == null)
            return;

        if (signs.containsKey(ride)) {
            for (StatusSign sign : signs.get(ride)) {
                // Every stored sign block is replaced with air before the map entry and the saved
                // data are cleared.
                sign.getLocation().getBlock().setType(Material.AIR);
            }
            signs.remove(ride);
            ParkPlus.get(ConfigurationService.class).set(StorageLocation.SIGN_DATA, "signs." + ride.getID(), null);
        }
    }

    public void removeSign(StatusSign sign) {
        if (sign == null || sign.getLocation() == null || sign.getAttraction() == null)
            return;
        if (!hasSigns(sign.getAttraction()))
            return;

        Location loc1 = sign.getLocation();
        String str1 = LocationUtil.toString(loc1);

        ArrayList<StatusSign> array = signs.get(sign.getAttraction());
        // Iterating over a copy lets entries be removed from the live list mid-loop; every entry
        // at the matching location is removed, duplicates included.
        for (StatusSign s : new ArrayList<>(array)) {
            Location loc2 = s.getLocation();
            // A stored sign without a location ends the method at once, so the empty-list cleanup
            // below is skipped.
            if (loc1 == null || loc2 == null)
                return;

            String str2 = LocationUtil.toString(loc2);
            if (!str1.equals(str2))
                continue;

            array.remove(s);
        }

        // Once the last sign is gone, the ride's map entry and its saved sign data are both
        // cleared.
        if (array.isEmpty()) {
            signs.remove(sign.getAttraction());
            ParkPlus.get(ConfigurationService.class).set(StorageLocation.SIGN_DATA, "signs." + sign.getAttraction().getID(), null);
        } else
            signs.put(sign.getAttraction(), array);

    }
}
