/*
 * Stores a set of PermissionType flags in one int, one bit per type index; grant and revoke change
 * that bit in place and return this for chaining, and null types are ignored.
 */
package nl.vellevan.parkplus.generic.permission.objects;

import nl.vellevan.parkplus.generic.permission.enums.PermissionType;

public class PermissionInteger {

    private int value;
    public PermissionInteger() { value = 0; }
    public PermissionInteger(int value) { this.value = value; }
    public int getValue() { return value; }

    public PermissionInteger grant(PermissionType type) {
        if (type == null) return this;
        value = setBit(value, true, type.getIndex());
        return this;
    }

    public PermissionInteger revoke(PermissionType type) {
        if (type == null) return this;
        value = setBit(value, false, type.getIndex());
        return this;
    }

    public boolean can(PermissionType type) {
        if (type == null) return false;
        return ((value >> type.getIndex()) & 1) == 1;
    }

    private int setBit(int value, boolean set, int index) {
        // Example: value 5 (binary 101) with index 1 set gives 7, and clearing index 0 then gives
        // 6.
        return set ? value | (1 << index) : value & ~(1 << index);
    }
}
