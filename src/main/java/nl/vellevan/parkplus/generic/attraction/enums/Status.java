/*
 * The statuses an attraction can have. Each constant has a fixed numeric id, used by the remote
 * database and the web client, while its constant name is the key under states.<name> in
 * status.yml. The editable settings (display name, colour code, hex colour, menu material and
 * whether players may teleport to an attraction with this status) are read from that file by
 * load. Each setter keeps the previous value, stores the new one and then fires the matching
 * status change event through the event service; StatusListener writes the change back to
 * status.yml and passes it on. load assigns the fields directly, so it fires no events.
 */
package nl.vellevan.parkplus.generic.attraction.enums;

import com.cryptomorin.xseries.XMaterial;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageLocation;
import nl.vellevan.parkplus.generic.event.EventService;
import nl.vellevan.parkplus.generic.event.status.StatusColorChangeEvent;
import nl.vellevan.parkplus.generic.event.status.StatusHexColorChangeEvent;
import nl.vellevan.parkplus.generic.event.status.StatusMaterialChangeEvent;
import nl.vellevan.parkplus.generic.event.status.StatusNameChangeEvent;
import nl.vellevan.parkplus.generic.event.status.StatusTeleportChangeEvent;

public enum Status {

    // States
    CONSTRUCTION(0),
    OPEN(1),
    CLOSED(2),
    MAINTENANCE(3),
    MALFUNCTION(4);

    private final int id;

    private String name;
    private String color;
    private String hexColor;
    private XMaterial material;
    private boolean teleport;

    // ==============================================================
    //  Status : Constructor
    // ==============================================================

    Status(int id) {
        this.id = id;
    }

    // ==============================================================
    //  Status : Load
    // ==============================================================

    /**
     * Reads every constant's settings from states.<name> in status.yml. The material is matched
     * by XMaterial, which accepts both the constant name and the "Lime Wool" form that
     * StatusListener writes back; a name it does not know leaves the material null.
     */
    public static void load() {
        ConfigurationService config = ParkPlus.get(ConfigurationService.class);

        for (Status status : values()) {
            String path = "states." + status.toString();
            status.name = config.getString(StorageLocation.STATUS_SETTINGS, path + ".name");
            status.color = config.getString(StorageLocation.STATUS_SETTINGS, path + ".color");
            status.hexColor = config.getString(StorageLocation.STATUS_SETTINGS, path + ".hex_color");
            status.teleport = config.getBoolean(StorageLocation.STATUS_SETTINGS, path + ".teleport");

            String material = config.getString(StorageLocation.STATUS_SETTINGS, path + ".material");
            status.material = material == null ? null : XMaterial.matchXMaterial(material).orElse(null);
        }
    }

    // ==============================================================
    //  Status : Getters & Setters
    // ==============================================================

    public int getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String old = this.name;
        this.name = name;
        ParkPlus.get(EventService.class).call(new StatusNameChangeEvent(this, old, name));
    }

    /**
     * A chat colour code such as "&a", put in front of the name on signs and in messages.
     */
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        String old = this.color;
        this.color = color;
        ParkPlus.get(EventService.class).call(new StatusColorChangeEvent(this, old, color));
    }

    /**
     * The colour the web client shows, such as "#55FF55".
     */
    public String getHexColor() {
        return hexColor;
    }

    public void setHexColor(String hexColor) {
        String old = this.hexColor;
        this.hexColor = hexColor;
        ParkPlus.get(EventService.class).call(new StatusHexColorChangeEvent(this, old, hexColor));
    }

    public XMaterial getMaterial() {
        return material;
    }

    public void setMaterial(XMaterial material) {
        XMaterial old = this.material;
        this.material = material;
        ParkPlus.get(EventService.class).call(new StatusMaterialChangeEvent(this, old, material));
    }

    public boolean canTeleport() {
        return teleport;
    }

    public void setCanTeleport(boolean teleport) {
        boolean old = this.teleport;
        this.teleport = teleport;
        ParkPlus.get(EventService.class).call(new StatusTeleportChangeEvent(this, old, teleport));
    }
}
