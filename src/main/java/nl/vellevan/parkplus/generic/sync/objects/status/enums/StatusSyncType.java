/*
 * The kinds of change a StatusSyncPayload carries, for regions, attractions and statuses.
 */
package nl.vellevan.parkplus.generic.sync.objects.status.enums;

public enum StatusSyncType {
    REGION_ADD, REGION_NAME, REGION_REMOVE,
    ATTRACTION_ADD, ATTRACTION_NAME, ATTRACTION_REGION_ID, ATTRACTION_DESCRIPTION, ATTRACTION_COVER,
    ATTRACTION_STATUS_ID, ATTRACTION_DURATION, ATTRACTION_REMOVE,
    STATUS_ADD, STATUS_NAME, STATUS_HEX_COLOR, STATUS_REMOVE
}
