/*
 * Opens a file-backed SQLite database in the plugin's data folder through a HikariCP pool. If no
 * file exists, it creates an empty one first, then reads and logs the engine version once. Callers
 * borrow pooled connections with getConnection and must close each one to hand it back, and
 * closeConnection shuts the whole pool down.
 */
package nl.vellevan.parkplus.generic.database.objects.types;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.database.objects.Database;
import nl.vellevan.parkplus.spigot.logger.ParkPlusLogger;

public class SQLiteDatabase extends Database {

    private final String dbName;

    private String version;
    private HikariDataSource source;

    public SQLiteDatabase(String dbName) {
        this.dbName = dbName;

        // For a dbName of parkplus this resolves to parkplus.db inside the plugin's data folder.
        File dbFile = new File(ParkPlus.getInstance().getInvoker().getDataFolder(), dbName+".db");
        if(!dbFile.exists()) {
            try {
                ParkPlusLogger.toConsole("Generating the "+dbName+".db!");

                // A false result is treated as failure, and the constructor logs and returns
                // before any pool is built.
                if(!dbFile.createNewFile()) {
                    ParkPlusLogger.toConsole("Couldn't generate the "+dbName+".db!");
                    return;
                }
            } catch (IOException e) {
                ParkPlusLogger.toConsole("Couldn't generate the "+dbName+".db!");
                return;
            }
        }

        HikariConfig config = new HikariConfig();
        config.setPoolName("ParkPlusMC");
        config.setUsername(null);
        config.setPassword(null);
        config.setDriverClassName("org.sqlite.JDBC");
        config.setConnectionTestQuery("SELECT 1");
        config.setMaximumPoolSize(5);
        Properties prop = new Properties();
        prop.setProperty("date_string_format", "yyyy-MM-dd HH:mm:ss");
        // The absolute path keeps the JDBC URL independent of the server's working directory.
        config.setJdbcUrl("jdbc:sqlite:"+dbFile.getAbsolutePath());
        config.setDataSourceProperties(prop);

        this.source = new HikariDataSource(config);

        try(Connection conn = getConnection()) {
            PreparedStatement statement = conn.prepareStatement("SELECT sqlite_version() AS version");
            // With closeOnCompletion set, the statement closes itself once its result set is
            // closed below.
            statement.closeOnCompletion();
            ResultSet set = statement.executeQuery();

            while (set.next()) {
                this.version = set.getString("version");
            }
            set.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(version == null) {
            ParkPlusLogger.toConsole("Unable to get SQLite version.");
        } else {
            ParkPlusLogger.toConsole("SQLite database running on version: "+version);
        }
    }

    /**
     * Null when the startup version query failed.
     */
    public String getVersion() {
        return version;
    }

    /**
     * Throws, as an SQL error, when no pool was built because the file couldn't be generated.
     */
    @Override
    public Connection getConnection() throws SQLException {
        if (source == null)
            throw new SQLException("The "+dbName+".db couldn't be generated");
        return source.getConnection();
    }

    @Override
    public void closeConnection() {
        ParkPlusLogger.toConsole("Closing the database connection for "+dbName+".db!");
        if (source != null)
            source.close();
    }
}
