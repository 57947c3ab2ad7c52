/*
 * Kinds of permission level; getLevelType maps an exact constant name to its value, or returns
 * null for null, empty or unknown names.
 */
package nl.vellevan.parkplus.generic.permission.enums;

public enum PermissionLevelType {
    GUEST, LEVEL, ADMIN;

    public static PermissionLevelType getLevelType(String name) {
        if (name == null || name.isEmpty()) return null;
        try { return valueOf(name); } catch (Exception e) { return null; }
    }
}
