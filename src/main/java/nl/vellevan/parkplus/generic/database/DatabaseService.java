/*
 * Holds the plugin's databases by name and runs SQL on them, either on the caller's thread or on
 * a scheduler task. init opens the SQLite file parkplus.db as the "local" database and creates the
 * counts table that the ride counts are kept in. With mysql.enabled set, it also opens the MySQL
 * server of the mysql.* settings as the "remote" database and creates the tables that the
 * listeners write to. A name with no database behind it, such as "remote" when mysql.enabled is
 * off or the server can't be reached, is not an error: execute gives false, executeQuery gives
 * null and the async forms do nothing more.
 */
package nl.vellevan.parkplus.generic.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageKey;
import nl.vellevan.parkplus.generic.database.objects.Database;
import nl.vellevan.parkplus.generic.database.objects.types.MySQLDatabase;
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

        if (!ParkPlus.get(ConfigurationService.class).getBoolean(StorageKey.MYSQL_ENABLED)) return;
        MySQLDatabase remote = new MySQLDatabase();
        if (!remote.isConnected()) return;
        databases.put("remote", remote);

        // The keys that the listeners' INSERT IGNORE and ON DUPLICATE KEY UPDATE statements act
        // on; ridecounts has the same unique key as the local counts table.
        String[] tables = {
                "regions (id VARCHAR(255) NOT NULL PRIMARY KEY, name VARCHAR(255))",
                "attractions (id VARCHAR(255) NOT NULL PRIMARY KEY, region_id VARCHAR(255), "
                        + "name VARCHAR(255), cover TEXT, description TEXT, status_id INTEGER, duration INTEGER)",
                "states (id INTEGER NOT NULL PRIMARY KEY, name VARCHAR(255), color VARCHAR(255))",
                "ridecounts (uuid VARCHAR(36) NOT NULL, attraction_id VARCHAR(255) NOT NULL, "
                        + "year INTEGER NOT NULL, month INTEGER NOT NULL, week INTEGER NOT NULL, "
                        + "day INTEGER NOT NULL, count INTEGER NOT NULL DEFAULT 0, "
                        + "UNIQUE (uuid, attraction_id, year, day))"
        };
        for (String table : tables) {
            execute("remote", "CREATE TABLE IF NOT EXISTS " + table, null);
        }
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
