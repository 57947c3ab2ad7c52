/*
 * One player as listed to the web client's admin view: the UUID and the name, serialised by
 * Gson under the field names uuid and name.
 */
package nl.vellevan.parkplus.generic.admin.objects;

import java.util.UUID;

public class PlayerData {

    private final UUID uuid;
    private final String name;

    public PlayerData(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }
}
