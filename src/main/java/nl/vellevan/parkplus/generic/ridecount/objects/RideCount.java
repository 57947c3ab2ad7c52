/*
 * Mutable ride count of one player on one attraction for a fixed year, month, week and day. count
 * and total_count grow together through addCount, which also stamps updated_at. The value -1 set
 * by the shorter constructor marks an entry never changed locally, which getChanges skips and
 * removeCount relies on.
 */
package nl.vellevan.parkplus.generic.ridecount.objects;

import java.util.UUID;

public class RideCount {

    private final UUID uuid;
    private final String attraction_id;

    private final int year;
    private final int month;
    private final int week;
    private final int day;

    private int count;
    private int total_count;

    private long updated_at;

    public RideCount(UUID uuid, String attraction_id, int count, int total_count, int year, int month, int week,
            int day) {
        this(uuid, attraction_id, count, total_count, year, month, week, day, -1);
    }

    public RideCount(UUID uuid, String attraction_id, int count, int total_count, int year, int month, int week,
            int day, long updated_at) {
        this.uuid = uuid;
        this.attraction_id = attraction_id;
        this.count = count;
        this.total_count = total_count;
        this.year = year;
        this.month = month;
        this.week = week;
        this.day = day;
        this.updated_at = updated_at;
    }

    public UUID getUUID() {
        return uuid;
    }

    public String getAttractionID() {
        return attraction_id;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getWeek() {
        return week;
    }

    public int getDay() {
        return day;
    }

    public int getCount() {
        return count;
    }

    public int getTotalCount() {
        return total_count;
    }

    /**
     * Adds to both counters, e.g. count 2 and total 10 become 5 and 13 after addCount(3), and
     * records the current time in milliseconds.
     */
    public void addCount(int count) {
        this.count += count;
        this.total_count += count;
        this.updated_at = System.currentTimeMillis();
    }

    public long getUpdatedAt() {
        return updated_at;
    }

}
