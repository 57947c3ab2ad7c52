/*
 * Holds the plugin's databases by name and runs SQL on them, either on the caller's thread or on
 * a scheduler task. init opens the SQLite file parkplus.db as the "local" database and creates the
 * counts table that the ride counts are kept in. A name with no database behind it, such as
 * "remote" when no remote database is set up, is not an error: execute gives false, executeQuery
 * gives null and the async forms do nothing more.
 */
package nl.vellevan.parkplus.generic.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nl.vellevan.parkplus.generic.database.objects.Database;
import nl.vellevan.parkplus.generic.database.objects.types.SQLiteDatabase;
import nl.vellevan.parkplus.generic.service.interfaces.IService;
import nl.vellevan.parkplus.spigot.scheduler.ParkPlusScheduler;
import nl.vellevan.parkplus.spigot.scheduler.Task;

public class DatabaseService implements IService {

    private final Map<String, Database> databases = new HashMap<>();

    // ==============================================================
    //  DatabaseService : Init
    // ==============================================================

    @Override
    public void init() {
        databases.put("local", new SQLiteDatabase("parkplus"));

        // One row per player, attraction and day. The unique key is the conflict target of the
        // ride count upsert.
        execute("local", "CREATE TABLE IF NOT EXISTS counts ("
                + "uuid VARCHAR(36) NOT NULL, "
                + "attraction_id VARCHAR(255) NOT NULL, "
                + "year INTEGER NOT NULL, "
                + "month INTEGER NOT NULL, "
                + "week INTEGER NOT NULL, "
                + "day INTEGER NOT NULL, "
                + "count INTEGER NOT NULL DEFAULT 0, "
                + "UNIQUE (uuid, attraction_id, year, day))", null);
    }

    // ==============================================================
    //  DatabaseService : Methods
    // ==============================================================

    public Database getDatabase(String name) {
        return databases.get(name);
    }

    public boolean execute(String name, String sql, Map<Integer, Object> parameters) {
        Database database = getDatabase(name);
        if (database == null) return false;
        return database.execute(sql, parameters);
    }

    public void executeAsync(String name, String sql, Map<Integer, Object> parameters) {
        ParkPlusScheduler.runAsync(() -> execute(name, sql, parameters));
    }

    public ArrayList<Map<String, Object>> executeQuery(String name, String sql, Map<Integer, Object> parameters) {
        Database database = getDatabase(name);
        if (database == null) return null;
        return database.executeQuery(sql, parameters);
    }

    /**
     * The task always succeeds, with null when the query failed or the database is unknown.
     */
    public Task<ArrayList<Map<String, Object>>> executeQueryAsync(String name, String sql, Map<Integer, Object> parameters) {
        Task<ArrayList<Map<String, Object>>> task = new Task<>();
        ParkPlusScheduler.runAsync(() -> task.success(executeQuery(name, sql, parameters)));
        return task;
    }
}
