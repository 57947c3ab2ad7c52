/*
 * Lists the configuration files the plugin keeps; each constant carries the file name that
 * ConfigurationService passes to Configuration when it opens one file per constant.
 */
package nl.vellevan.parkplus.generic.config.enums;

import lombok.Getter;

@Getter
public enum StorageLocation {

    // Files
    DATA("data.yml"),
    SIGN_DATA("sign.yml"),

    MESSAGE("message.yml"),
    SETTINGS("settings.yml"),

    STATUS_SETTINGS("status.yml"),
    REGIONS("regions.yml"),
    WAYPOINTS("waypoints.yml"),

    PERMISSIONS("permissions.yml"),

    MENU("menu.yml");

    private final String name;

    // ==============================================================
    //  StorageLocation : Constructor
    // ==============================================================

    StorageLocation(String name) {
        this.name = name;
    }
}
