/*
 * Holds one attraction's per-player ride counts in nested maps keyed by year, then day of year,
 * then player UUID. Each read or write first refreshes cached year, month, week and day fields
 * through updateTimes when next_day is not in the future, then works on today's bucket, creating
 * it if needed. addCount runs on an async task: for a player with no entry today it first loads
 * this month's summed count from the local database as the starting total, then adds the amount
 * and fires a RideCountAddEvent. removeOld and removeCount prune the maps for the service.
 */
package nl.vellevan.parkplus.generic.ridecount.objects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.database.DatabaseService;
import nl.vellevan.parkplus.generic.event.EventService;
import nl.vellevan.parkplus.generic.event.ridecount.RideCountAddEvent;
import nl.vellevan.parkplus.spigot.scheduler.ParkPlusScheduler;

public class AttractionCount {

    private final String attraction_id;
    /**
     * Year to day of year to player UUID to RideCount; every level is a ConcurrentHashMap because
     * addCount writes from an async task.
     */
    private final Map<Integer, Map<Integer, Map<UUID, RideCount>>> counts;
    private int current_year;
    private int current_month;
    private int current_week;
    private int current_day;
    /**
     * Millisecond time taken by updateTimes; the date fields are refreshed whenever it is at or
     * before the current time.
     */
    private long next_day;

    public AttractionCount(String attraction_id) {
        this.attraction_id = attraction_id;
        counts = new ConcurrentHashMap<>();
        updateTimes();
    }

    public String getAttractionID() {
        return attraction_id;
    }

    public Map<Integer, Map<Integer, Map<UUID, RideCount>>> getCounts() {
        return counts;
    }

    public Map<Integer, Map<UUID, RideCount>> getCounts(int year) {
        return counts.get(year);
    }

    /**
     * Like getCounts(year), returns null rather than creating missing levels; get(year, day) is
     * the creating variant.
     */
    public Map<UUID, RideCount> getCounts(int year, int day) {
        Map<Integer, Map<UUID, RideCount>> map = getCounts(year);

        if (map == null)
            return null;

        return map.get(day);
    }

    public void remove() {
        counts.clear();
    }

    /**
     * Keeps only the given year, then only the given day within it; with entries for days 40 and
     * 41 of year Y plus an older year, calling with (Y, 41) leaves only day 41 of Y.
     */
    public void removeOld(int year, int day) {
        counts.entrySet().removeIf(e -> e.getKey() != year);
        counts.values().forEach(dayMap -> dayMap.entrySet().removeIf(e -> e.getKey() != day));
    }

    /**
     * Creates missing year and day maps atomically, so concurrent callers share one bucket.
     */
    private Map<UUID, RideCount> get(int year, int day) {
        Map<Integer, Map<UUID, RideCount>> yearMap = counts.computeIfAbsent(year, k -> new ConcurrentHashMap<>());
        return yearMap.computeIfAbsent(day, k -> new ConcurrentHashMap<>());
    }

    /**
     * Only seeds an absent entry; amount and total_amount are ignored if the player already has
     * one today, and the new RideCount starts with updatedAt -1.
     */
    public void setCount(UUID uuid, int amount, int total_amount) {
        if (next_day <= System.currentTimeMillis())
            updateTimes();

        Map<UUID, RideCount> dayCounts = get(current_year, current_day);
        dayCounts.computeIfAbsent(uuid, k -> new RideCount(uuid, attraction_id, amount, total_amount, current_year,
                current_month, current_week, current_day));
    }

    public RideCount getCount(UUID uuid) {
        if (next_day <= System.currentTimeMillis())
            updateTimes();

        // Going through get creates an empty day bucket as a side effect even when the player has
        // no entry.
        Map<UUID, RideCount> dayCounts = get(current_year, current_day);
        return dayCounts.get(uuid);
    }

    public void addCount(UUID uuid, int amount) {
        if (next_day <= System.currentTimeMillis())
            updateTimes();

        // The date refresh runs on the caller's thread, but the task reads the date fields only
        // when it runs.
        ParkPlusScheduler.runAsync(() -> {
            Map<UUID, RideCount> dayCounts = get(current_year, current_day);
            // Unknown player for today: load the month's total from the database first
            RideCount rc = dayCounts.computeIfAbsent(uuid, k -> {
                // Sums the player's stored counts for this attraction in the current year and
                // month; filtering on one uuid with GROUP BY uuid yields at most one row.
                ArrayList<Map<String, Object>> result = ParkPlus.get(DatabaseService.class).executeQuery("local",
                        "SELECT sum(count) AS total_count FROM counts WHERE uuid=? AND attraction_id=? AND year=? AND month=? GROUP BY uuid",
                        new HashMap<Integer, Object>() {
                            {
                                put(1, uuid);
                                put(2, attraction_id);
                                put(3, current_year);
                                put(4, current_month);
                            }
                        });

                // Stays 0 when the query returns null or no rows.
                int total_amount = 0;

                if (result != null) {
                    for (Map<String, Object> row : result)
                        total_amount = (int) row.get("total_count");
                }

                // The new entry starts with count 0 and the loaded total, so a stored sum of 7
                // gives count 0 and total 7, and adding 1 then makes 1 and 8.
                return new RideCount(uuid, attraction_id, 0, total_amount, current_year, current_month, current_week,
                        current_day);
            });

            // old is read before the increment so the event reports the change, e.g. old 0 and
            // current 1 for a first ride of amount 1. Two rides of one player may be added at
            // once, so the read and the increment are one step.
            synchronized (rc) {
                int old = rc.getCount();
                int current = old + amount;

                rc.addCount(amount);
                ParkPlus.get(EventService.class).call(new RideCountAddEvent(rc, old, current));
            }
        });
    }

    /**
     * Only entries never updated (updatedAt -1) are removed, across every stored year and day.
     */
    public void removeCount(UUID uuid) {
        for (Map<Integer, Map<UUID, RideCount>> dayMap : counts.values()) {
            for (Map<UUID, RideCount> uuidMap : dayMap.values()) {
                uuidMap.entrySet().removeIf(e -> e.getKey().equals(uuid) && e.getValue().getUpdatedAt() == -1);
            }
        }
    }

    /**
     * Reads the present date into the cached fields, with the time-of-day fields set to 0 before
     * next_day is taken.
     */
    private void updateTimes() {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        current_year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the + 1; March gives 2 and is stored as 3.
        current_month = calendar.get(Calendar.MONTH) + 1;
        current_week = calendar.get(Calendar.WEEK_OF_YEAR);
        current_day = calendar.get(Calendar.DAY_OF_YEAR);
        next_day = calendar.getTimeInMillis();
    }

}
