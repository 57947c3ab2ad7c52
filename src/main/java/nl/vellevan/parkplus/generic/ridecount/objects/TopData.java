/*
 * Looks up the three players with the highest summed ride counts on one attraction in the local
 * database, for the current day, week, month or year, or over all periods. Each public method
 * returns a CompletableFuture at once; a null or unknown attraction or a missing database
 * completes it with null immediately, otherwise the query runs on an async task that completes it.
 * The result maps player UUID to summed count, and is null rather than empty when no rows come
 * back.
 */
package nl.vellevan.parkplus.generic.ridecount.objects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.attraction.AttractionService;
import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.database.DatabaseService;
import nl.vellevan.parkplus.generic.database.objects.Database;
import nl.vellevan.parkplus.spigot.scheduler.ParkPlusScheduler;

public class TopData {

    public CompletableFuture<HashMap<UUID, Integer>> getDay(Attraction attraction) {
        return get(attraction, 0);
    }

    public CompletableFuture<HashMap<UUID, Integer>> getWeek(Attraction attraction) {
        return get(attraction, 1);
    }

    public CompletableFuture<HashMap<UUID, Integer>> getMonth(Attraction attraction) {
        return get(attraction, 2);
    }

    public CompletableFuture<HashMap<UUID, Integer>> getYear(Attraction attraction) {
        return get(attraction, 3);
    }

    /**
     * Builds the WHERE clause from the type code, so parameter 1 is always the attraction id and
     * the period values follow from parameter 2.
     */
    private CompletableFuture<HashMap<UUID, Integer>> get(Attraction attraction, int type) {
        CompletableFuture<HashMap<UUID, Integer>> future = new CompletableFuture<>();

        if (attraction == null) {
            future.complete(null);
            return future;
        }

        if (!ParkPlus.get(AttractionService.class).hasAttraction(attraction.getID())) {
            future.complete(null);
            return future;
        }

        // Fetched on the caller's thread and captured by the async task.
        Database db = ParkPlus.get(DatabaseService.class).getDatabase("local");
        if (db == null) {
            future.complete(null);
            return future;
        }

        ParkPlusScheduler.runAsync(() -> {
            // The period comes from the clock when the task runs, not when get is called.
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(new Date());

            String timeFilter;
            HashMap<Integer, Object> map = new HashMap<>();
            map.put(1, attraction.getID());

            // 0 = day, 1 = week, 2 = month, anything else = year
            switch (type) {
                case 0: {
                    timeFilter = "day=? AND year=?";
                    // Day of year is paired with year because day numbers repeat every year.
                    map.put(2, calendar.get(Calendar.DAY_OF_YEAR));
                    map.put(3, calendar.get(Calendar.YEAR));
                    break;
                }

                case 1: {
                    timeFilter = "week=? AND year=?";
                    map.put(2, calendar.get(Calendar.WEEK_OF_YEAR));
                    map.put(3, calendar.get(Calendar.YEAR));
                    break;
                }

                case 2: {
                    timeFilter = "month=? AND year=?";
                    // Calendar.MONTH is zero-based, so March gives 2 and is bound as 3, matching
                    // the + 1 used in AttractionCount.
                    map.put(2, calendar.get(Calendar.MONTH) + 1);
                    map.put(3, calendar.get(Calendar.YEAR));
                    break;
                }

                default: {
                    timeFilter = "year=?";
                    map.put(2, calendar.get(Calendar.YEAR));
                    break;
                }
            }
            // Only timeFilter, a fixed string chosen by the switch, is concatenated; every value is
            // bound as a parameter, and LIMIT keeps at most three rows.
            ArrayList<Map<String, Object>> results = db.executeQuery(
                    "SELECT uuid, SUM(count) AS count FROM counts WHERE attraction_id=? AND " + timeFilter
                            + " GROUP BY uuid ORDER BY count DESC LIMIT 3",
                    map);

            // A null or empty result completes with null, so callers must handle null as well as
            // an empty map.
            if (results == null || results.isEmpty()) {
                future.complete(null);
                return;
            }

            // HashMap iteration order is unspecified, so the query's descending order is not kept
            // in the map; ranks come from the values.
            HashMap<UUID, Integer> top = new HashMap<>();
            for (Map<String, Object> row : results) {
                UUID uuid = UUID.fromString((String) row.get("uuid"));
                int points = (int) row.get("count");

                // Rows with a negative sum are left out, so the map can hold fewer than three
                // entries or be empty.
                if (points < 0)
                    continue;

                top.put(uuid, points);
            }

            future.complete(top);
        });

        return future;
    }

    /**
     * Same checks and result shape as get, but the query sums over every period, with only the
     * attraction id bound.
     */
    public CompletableFuture<HashMap<UUID, Integer>> getTotal(Attraction attraction) {
        CompletableFuture<HashMap<UUID, Integer>> future = new CompletableFuture<>();

        if (attraction == null) {
            future.complete(null);
            return future;
        }

        if (!ParkPlus.get(AttractionService.class).hasAttraction(attraction.getID())) {
            future.complete(null);
            return future;
        }

        Database db = ParkPlus.get(DatabaseService.class).getDatabase("local");
        if (db == null) {
            future.complete(null);
            return future;
        }

        ParkPlusScheduler.runAsync(() -> {
            HashMap<Integer, Object> map = new HashMap<>();
            map.put(1, attraction.getID());

            ArrayList<Map<String, Object>> results = db.executeQuery(
                    "SELECT uuid, SUM(count) AS count FROM counts WHERE attraction_id=? GROUP BY uuid ORDER BY count DESC LIMIT 3",
                    map);

            if (results == null || results.isEmpty()) {
                future.complete(null);
                return;
            }

            HashMap<UUID, Integer> top = new HashMap<>();
            for (Map<String, Object> row : results) {
                UUID uuid = UUID.fromString((String) row.get("uuid"));
                int points = (int) row.get("count");

                if (points < 0)
                    continue;

                top.put(uuid, points);
            }

            future.complete(top);
        });

        return future;
    }

}
