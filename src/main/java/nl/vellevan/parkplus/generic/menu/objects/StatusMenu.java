/*
 * Menu listing every attraction with its status: one item per attraction, region by region in the
 * order AttractionService keeps them. The item takes the material of the attraction's status and
 * the attraction's name, and its lore shows the colored status name and the region name. The menu
 * is sized to fit the attractions, up to 54; attractions beyond that are not shown. Clicks do
 * nothing. load rebuilds the whole menu (after an attraction or region is added or removed), and
 * the update methods redraw the items of one attraction or of one region's attractions in place.
 */
package nl.vellevan.parkplus.generic.menu.objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.attraction.AttractionService;
import nl.vellevan.parkplus.generic.attraction.enums.Status;
import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.attraction.objects.Region;
import nl.vellevan.parkplus.generic.message.Text;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class StatusMenu extends Menu {

    private static final int MAX_SIZE = 54;

    /**
     * Slot of each shown attraction, by attraction id.
     */
    private final Map<String, Integer> slots;

    public StatusMenu(String title) {
        super(title, 9);
        this.slots = new HashMap<>();
    }

    public void load() {
        AttractionService service = ParkPlus.get(AttractionService.class);

        List<Attraction> attractions = new ArrayList<>();
        for (Region region : service.getRegions().values()) {
            attractions.addAll(region.getAttractions().values());
        }

        // Whole rows of 9, at least one and at most six.
        int size = Math.max(9, Math.min(MAX_SIZE, (attractions.size() + 8) / 9 * 9));
        resize(size);
        clear();
        slots.clear();

        for (int slot = 0; slot < attractions.size() && slot < size; slot++) {
            Attraction attraction = attractions.get(slot);
            slots.put(attraction.getID(), slot);
            setItem(slot, createItem(attraction));
        }
    }

    /**
     * An attraction that is not shown (not loaded yet, or beyond the last slot) is ignored.
     */
    public void updateAttraction(Attraction attraction) {
        Integer slot = slots.get(attraction.getID());
        if (slot == null)
            return;
        setItem(slot, createItem(attraction));
    }

    public void updateRegion(Region region) {
        for (Attraction attraction : region.getAttractions().values()) {
            updateAttraction(attraction);
        }
    }

    private ItemStack createItem(Attraction attraction) {
        Status status = attraction.getStatus();

        // Status.load leaves the material null for a name XMaterial does not know.
        Material material = status.getMaterial() == null ? null : status.getMaterial().parseMaterial();
        if (material == null)
            material = Material.PAPER;

        List<String> lore = new ArrayList<>();
        lore.add(Text.color(status.getColor() + status.getName()));
        Region region = ParkPlus.get(AttractionService.class).getRegion(attraction.getRegionID());
        if (region != null)
            lore.add(Text.color(region.getName()));

        return createItem(material, (short) 0, Text.color(attraction.getName()), lore);
    }

}
