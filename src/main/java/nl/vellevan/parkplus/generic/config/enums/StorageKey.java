/*
 * Names every configuration entry the plugin reads or writes by pairing a StorageLocation file
 * with a dotted path inside that file. Lombok's @Getter generates getLocation and getPath, which
 * ConfigurationService uses to route each StorageKey call to the right file and entry. The same
 * path can safely appear under two keys only if their files differ.
 */
package nl.vellevan.parkplus.generic.config.enums;

import lombok.Getter;

@Getter
public enum StorageKey {

    // Settings - Debug
    DEBUG_LEVEL(StorageLocation.SETTINGS, "debug.level"),

    // Settings - Options
    RIDECOUNT_TOTAL_TYPE(StorageLocation.SETTINGS, "ridecount_total_type"),
    /**
     * The database connection entries are all kept in the settings file, next to the flag that
     * switches them on.
     */
    MYSQL_ENABLED(StorageLocation.SETTINGS, "mysql.enabled"),
    MYSQL_URL(StorageLocation.SETTINGS, "mysql.url"),
    MYSQL_HOST(StorageLocation.SETTINGS, "mysql.host"),
    MYSQL_PORT(StorageLocation.SETTINGS, "mysql.port"),
    MYSQL_NAME(StorageLocation.SETTINGS, "mysql.name"),
    MYSQL_USERNAME(StorageLocation.SETTINGS, "mysql.username"),
    MYSQL_PASSWORD(StorageLocation.SETTINGS, "mysql.password"),

    // Menu
    MENU_SIZE_MAIN(StorageLocation.MENU, "menu.main.size"),
    /**
     * Menu entries live in the menu file, and their paths still begin with "menu." inside that
     * file.
     */
    MENU_TITLE_MAIN(StorageLocation.MENU, "menu.main.title"),

    MENU_TITLE_STATUS(StorageLocation.MENU, "menu.status.title"),
    MENU_ITEM_ENABLED(StorageLocation.MENU, "menu.item.enabled"),
    MENU_ITEM_MATERIAL(StorageLocation.MENU, "menu.item.material"),
    MENU_ITEM_DATA(StorageLocation.MENU, "menu.item.data"),
    MENU_ITEM_NAME(StorageLocation.MENU, "menu.item.name"),
    MENU_ITEM_SLOT(StorageLocation.MENU, "menu.item.slot"),

    MENU_ITEM_CLEAR(StorageLocation.MENU, "menu.item.clear"),

    MENU_ITEM_WORLDS(StorageLocation.MENU, "menu.item.worlds"),


    // Sign Status
    SIGN_STATUS_NAME(StorageLocation.SETTINGS, "sign.status.name"),
    /**
     * Sign status entries are stored in the settings file, not in the separate sign or status
     * files.
     */
    SIGN_STATUS_TITLE(StorageLocation.SETTINGS, "sign.status.title"),

    // Default
    DEFAULT_RANGE(StorageLocation.SETTINGS, "default.range"),
    DEFAULT_WAYPOINT(StorageLocation.SETTINGS, "default.waypoint"),

    // Settings - Backend
    API_HOST(StorageLocation.SETTINGS, "api.host"),

    // Data - Auth
    AUTH_VERSION(StorageLocation.DATA, "auth.version"),
    /**
     * Auth and legal entries sit in the data file rather than in settings.
     */
    AUTH_DOMAIN(StorageLocation.DATA, "auth.domain"),
    AUTH_PUBLIC_KEY(StorageLocation.DATA, "auth.keys.public"),
    AUTH_PRIVATE_KEY(StorageLocation.DATA, "auth.keys.private"),

    // Data - Legal
    LEGAL_ACCEPTED(StorageLocation.DATA, "legal.accepted");

    /**
     * File this entry belongs to; the path is resolved from that file's root.
     */
    private final StorageLocation location;
    private final String path;

    // ==============================================================
    //  StorageKey : Constructor
    // ==============================================================

    StorageKey(StorageLocation location, String path) {
        this.location = location;
        this.path = path;
    }
}
