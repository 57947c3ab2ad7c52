/*
 * Keeps the status menu in step with region, attraction and status events. It uses each event's
 * current value and its event name to choose between a full reload, a targeted update, or nothing.
 */
package nl.vellevan.parkplus.spigot.listeners;

import nl.vellevan.dataapi.injector.annotations.Inject;
import nl.vellevan.parkplus.generic.attraction.AttractionService;
import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.event.objects.AttractionEvent;
import nl.vellevan.parkplus.generic.event.objects.RegionEvent;
import nl.vellevan.parkplus.generic.event.objects.StatusEvent;
import nl.vellevan.parkplus.generic.menu.MenuService;
import nl.vellevan.parkplus.generic.menu.objects.StatusMenu;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class GeneralListener implements Listener {

    @Inject private MenuService manager;
    @Inject private AttractionService service;

    @EventHandler
    public void onRegion(RegionEvent<?> e) {
        StatusMenu menu = manager.getStatusMenu();
        // A null current value makes the menu rebuild fully through load; any other value updates
        // only that region's entry.
        if(e.getCurrent() == null) menu.load();
        else menu.updateRegion(e.getRegion());
    }

    @EventHandler
    public void onAttraction(AttractionEvent<?> e) {
        StatusMenu menu = manager.getStatusMenu();
        if(e.getCurrent() == null) menu.load();
        else {
            String name = e.getEventName();
            // If getEventName keeps Bukkit's default of the class's simple name, then
            // AttractionCoverChangeEvent contains Cover and is skipped, while
            // AttractionNameChangeEvent reaches updateAttraction.
            if(name.contains("Location") || name.contains("Cover") || name.contains("Description")) return;
            menu.updateAttraction(e.getAttraction());
        }
    }

    @EventHandler
    public void onStatus(StatusEvent<?> e) {
        String name = e.getEventName();
        // The Color test also matches names containing HexColor. Each attraction that currently
        // holds the changed status is then redrawn.
        if(name.contains("Name") || name.contains("Color")) {
            StatusMenu menu = manager.getStatusMenu();
            for(Attraction attraction : service.getAttractionsByStatus(e.getStatus()).values())
                menu.updateAttraction(attraction);
        }
    }
}
