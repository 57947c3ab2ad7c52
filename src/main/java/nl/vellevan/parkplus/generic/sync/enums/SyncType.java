/*
 * Enumerates the three sync kinds: BOOT, POLL and HALT.
 */
package nl.vellevan.parkplus.generic.sync.enums;

public enum SyncType {

    BOOT,
    POLL,
    HALT,

}
