/*
 * Feature permissions, each owning one bit index used in PermissionInteger masks; lookups by index
 * or by exact name return null instead of failing.
 */
package nl.vellevan.parkplus.generic.permission.enums;

public enum PermissionType {
    RIDE_OPERATOR(0), PLAYERS(1), PLAYERS_KICK(2),
    SETTINGS_MODULES(3), SETTINGS_GENERAL(4), SETTINGS_CSS(5),
    TOOLS(6);

    private final int index;

    private PermissionType(int index) { this.index = index; }
    public int getIndex() { return index; }

    public static int getMax() {
        int mask = 0;
        // Sets each constant's bit; with indices 0 to 6 this yields 127.
        for (PermissionType type : values()) mask |= 1 << type.getIndex();
        return mask;
    }

    public static PermissionType getType(int index) {
        // The range check relies on the indices running from 0 up to the constant count minus one.
        if (index < 0 || index >= values().length) return null;
        for (PermissionType type : values()) if (type.getIndex() == index) return type;
        return null;
    }

    public static PermissionType getType(String name) {
        if (name == null || name.isEmpty()) return null;
        try { return valueOf(name); } catch (Exception e) { return null; }
    }
}
