/*
 * Persists each ride count change to both the local and the remote database, tells the rider when
 * they are online, and stores a newly chosen total type in config. The local write runs on a
 * scheduler task and chooses between an upsert and an insert-then-update path based on the local
 * SQLite version. The remote write is queued without waiting for the local one. Rows are matched
 * on uuid, attraction, year and day, with month and week stored alongside.
 */
package nl.vellevan.parkplus.spigot.listeners;

import java.util.HashMap;

import nl.vellevan.dataapi.injector.annotations.Inject;
import nl.vellevan.parkplus.generic.attraction.AttractionService;
import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageKey;
import nl.vellevan.parkplus.generic.database.DatabaseService;
import nl.vellevan.parkplus.generic.database.objects.types.SQLiteDatabase;
import nl.vellevan.parkplus.generic.event.ridecount.RideCountAddEvent;
import nl.vellevan.parkplus.generic.event.ridecount.RideCountTotalTypeChangeEvent;
import nl.vellevan.parkplus.generic.message.MessageKey;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.ridecount.objects.RideCount;
import nl.vellevan.parkplus.generic.update.objects.VersionComparator;
import nl.vellevan.parkplus.spigot.scheduler.ParkPlusScheduler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class RideCountListener implements Listener {

    @Inject
    private AttractionService service;

    @Inject
    private ConfigurationService config;

    @Inject
    private DatabaseService database;

    @EventHandler
    public void onAdd(RideCountAddEvent e) {
        RideCount rc = e.getRideCount();

        ParkPlusScheduler.runAsync(() -> {
            // A compare result of zero or more means the local version is 3.24.0 or newer; for
            // example, 3.31.1 takes the upsert path. The cast requires the local database to be a
            // SQLiteDatabase.
            // Upsert is only supported from SQLite 3.24.0 onwards
            int comparison = new VersionComparator().compare(((SQLiteDatabase) database.getDatabase("local")).getVersion(), "3.24.0");
            if (comparison >= 0) {
                // Placeholders 7 and 8 both bind the count: 7 for a new row, and 8 to overwrite
                // the stored count when a row with the same uuid, attraction, year and day exists.
                // The stored value is replaced, not added to.
                database.execute("local", "INSERT INTO counts(uuid, attraction_id, year, month, week, day, count) VALUES (?,?,?,?,?,?,?) ON CONFLICT(uuid, attraction_id, year, day)  DO UPDATE SET count=?", new HashMap<Integer, Object>() {{
                    put(1, rc.getUUID().toString());
                    put(2, rc.getAttractionID());
                    put(3, rc.getYear());
                    put(4, rc.getMonth());
                    put(5, rc.getWeek());
                    put(6, rc.getDay());
                    put(7, rc.getCount());
                    put(8, rc.getCount());
                }});
            } else {
                // On older versions, the row is inserted if absent and the count is then
                // overwritten. A true result from execute ends the task before the UPDATE runs.
                boolean hasResultSet = database.execute("local", "INSERT OR IGNORE INTO counts(uuid, attraction_id, year, month, week, day, count) VALUES (?,?,?,?,?,?,?)", new HashMap<Integer, Object>() {{
                    put(1, rc.getUUID().toString());
                    put(2, rc.getAttractionID());
                    put(3, rc.getYear());
                    put(4, rc.getMonth());
                    put(5, rc.getWeek());
                    put(6, rc.getDay());
                    put(7, rc.getCount());
                }});

                if (hasResultSet) {
                    return;
                }

                // The UPDATE matches the same four columns as the upsert's conflict target, so
                // both paths write the same row.
                database.execute("local", "UPDATE counts SET count=? WHERE uuid=? AND attraction_id=? AND year=? AND day=?", new HashMap<Integer, Object>() {{
                    put(1, rc.getCount());
                    put(2, rc.getUUID().toString());
                    put(3, rc.getAttractionID());
                    put(4, rc.getYear());
                    put(5, rc.getDay());
                }});
            }
        });


        // The remote statement uses ON DUPLICATE KEY UPDATE and runs independently of the local
        // task, so the two stores may be written in either order.
        database.executeAsync("remote", "INSERT INTO ridecounts(uuid, attraction_id, year, month, week, day, count) VALUES (?,?,?,?,?,?,?) ON DUPLICATE KEY UPDATE count=?", new HashMap<Integer, Object>() {{
            put(1, rc.getUUID().toString());
            put(2, rc.getAttractionID());
            put(3, rc.getYear());
            put(4, rc.getMonth());
            put(5, rc.getWeek());
            put(6, rc.getDay());
            put(7, rc.getCount());
            put(8, rc.getCount());
        }});

        // Both writes have already been issued by this point, so an offline player only misses the
        // message.
        Player player = Bukkit.getPlayer(rc.getUUID());
        if (player == null) {
            return;
        }

        Attraction attraction = service.getAttraction(rc.getAttractionID());
        if (attraction == null) {
            return;
        }

        // %AMOUNT% is the change carried by this event; for example, old 4 and current 6 give 2.
        // %TOTAL% is the total stored on the RideCount.
        player.sendMessage(MessageKey.RIDECOUNT_ADD.getMessage()
                .replace("%NAME%", Text.strip(attraction.getName()))
                .replace("%AMOUNT%", String.valueOf(e.getCurrent() - e.getOld()))
                .replace("%TOTAL%", String.valueOf(rc.getTotalCount()))
        );
    }

    @EventHandler
    public void onTotalTypeChange(RideCountTotalTypeChangeEvent e) {
        // Stores the new total type in config so that it persists.
        config.set(StorageKey.RIDECOUNT_TOTAL_TYPE, e.getCurrent());
    }

}
