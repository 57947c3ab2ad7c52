/*
 * Saves status setting changes to STATUS_SETTINGS under states.<status> and passes some of them
 * on. Name and hex color changes are also sent as a StatusChangePacket through the networking
 * service and written to the remote states table. Color and name changes refresh the signs of
 * every attraction that currently has that status. Teleport and material changes are only written
 * to config.
 */
package nl.vellevan.parkplus.spigot.listeners;

import java.util.HashMap;

import nl.vellevan.dataapi.injector.annotations.Inject;
import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.attraction.AttractionService;
import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageLocation;
import nl.vellevan.parkplus.generic.database.DatabaseService;
import nl.vellevan.parkplus.generic.event.status.StatusColorChangeEvent;
import nl.vellevan.parkplus.generic.event.status.StatusHexColorChangeEvent;
import nl.vellevan.parkplus.generic.event.status.StatusMaterialChangeEvent;
import nl.vellevan.parkplus.generic.event.status.StatusNameChangeEvent;
import nl.vellevan.parkplus.generic.event.status.StatusTeleportChangeEvent;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.network.packet.server.StatusChangePacket;
import nl.vellevan.parkplus.generic.sign.SignService;
import nl.vellevan.parkplus.generic.sync.objects.status.enums.StatusSyncType;
import nl.vellevan.parkplus.generic.sync.objects.status.payload.StatusSyncPayload;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class StatusListener implements Listener {

    @Inject
    private AttractionService service;

    @Inject
    private SignService manager;

    @Inject
    private ConfigurationService config;

    @Inject
    private DatabaseService database;

    @Inject
    private NetworkingService network;

    @EventHandler
    public void onColorChange(StatusColorChangeEvent e) {
        // Signs are refreshed both before and after the new color is saved to config: first
        // through the service looked up from ParkPlus, then through the injected one.
        for (Attraction attraction : service.getAttractionsByStatus(e.getStatus()).values()) {
            ParkPlus.get(SignService.class).update(attraction);
        }

        // Config paths use the status's toString, while packets and database rows use getID.
        config.set(StorageLocation.STATUS_SETTINGS, "states." + e.getStatus().toString() + ".color", e.getCurrent());
        for (Attraction attraction : service.getAttractionsByStatus(e.getStatus()).values()) {
            manager.update(attraction);
        }
    }

    @EventHandler
    public void onNameChange(StatusNameChangeEvent e) {
        HashMap<String, Object> map = new HashMap<>();
        // The payload pairs the status ID with its new name under the keys id and value, the same
        // map shape RegionListener uses for region names.
        map.put("id", e.getStatus().getID());
        map.put("value", e.getCurrent());

        network.send(null, new StatusChangePacket(new StatusSyncPayload(StatusSyncType.STATUS_NAME, map)));

        database.executeAsync("remote", "UPDATE states SET name=? WHERE id=?", new HashMap<Integer, Object>() {{
            put(1, e.getCurrent());
            put(2, e.getStatus().getID());
        }});

        // Signs are refreshed last, after config already holds the new name.
        config.set(StorageLocation.STATUS_SETTINGS, "states." + e.getStatus().toString() + ".name", e.getCurrent());
        for (Attraction attraction : service.getAttractionsByStatus(e.getStatus()).values()) {
            manager.update(attraction);
        }
    }

    @EventHandler
    public void onHexColorChange(StatusHexColorChangeEvent e) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", e.getStatus().getID());
        map.put("value", e.getCurrent());

        // Hex color changes go to peers and the remote table, but do not refresh signs.
        network.send(null, new StatusChangePacket(new StatusSyncPayload(StatusSyncType.STATUS_HEX_COLOR, map)));

        database.executeAsync("remote", "UPDATE states SET color=? WHERE id=?", new HashMap<Integer, Object>() {{
            put(1, e.getCurrent());
            put(2, e.getStatus().getID());
        }});

        config.set(StorageLocation.STATUS_SETTINGS, "states." + e.getStatus().toString() + ".hex_color", e.getCurrent());
    }

    @EventHandler
    public void onCanTeleportChange(StatusTeleportChangeEvent e) {
        config.set(StorageLocation.STATUS_SETTINGS, "states." + e.getStatus().toString() + ".teleport", e.getCurrent());
    }

    @EventHandler
    public void onMaterialChange(StatusMaterialChangeEvent e) {
        // The material is stored by its toString name.
        config.set(StorageLocation.STATUS_SETTINGS, "states." + e.getStatus().toString() + ".material", e.getCurrent().toString());
    }

}
