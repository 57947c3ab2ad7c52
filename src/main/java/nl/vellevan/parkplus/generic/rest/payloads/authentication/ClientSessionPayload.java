/*
 * Groups a player's UUID, name, public key and permission level into one client session payload;
 * the class has only a constructor and no getters.
 */
package nl.vellevan.parkplus.generic.rest.payloads.authentication;

import java.util.UUID;

import nl.vellevan.parkplus.generic.permission.objects.PermissionLevel;

public class ClientSessionPayload {
    
    private UUID uuid;
    private String name, publicKey;
    private PermissionLevel permission;

    public ClientSessionPayload(UUID uuid, String name, String publicKey, PermissionLevel permission) {
        this.uuid = uuid;
        this.name = name;
        this.publicKey = publicKey;
        this.permission = permission;
    }
}
