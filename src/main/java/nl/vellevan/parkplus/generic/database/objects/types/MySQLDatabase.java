/*
 * Opens a MySQL or MariaDB server through a HikariCP pool, with the MariaDB JDBC driver, which
 * speaks to both. The JDBC URL is the mysql.url setting with %HOST%, %PORT% and %NAME% replaced by
 * mysql.host, mysql.port and mysql.name. The server version is read and logged once. Callers
 * borrow pooled connections with getConnection and must close each one to hand it back, and
 * closeConnection shuts the whole pool down.
 */
package nl.vellevan.parkplus.generic.database.objects.types;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageKey;
import nl.vellevan.parkplus.generic.database.objects.Database;
import nl.vellevan.parkplus.spigot.logger.ParkPlusLogger;

public class MySQLDatabase extends Database {

    private final String dbName;

    private HikariDataSource source;

    public MySQLDatabase() {
        ConfigurationService settings = ParkPlus.get(ConfigurationService.class);
        this.dbName = settings.getString(StorageKey.MYSQL_NAME);

        HikariConfig config = new HikariConfig();
        config.setPoolName("ParkPlusMC-MySQL");
        config.setUsername(settings.getString(StorageKey.MYSQL_USERNAME));
        config.setPassword(settings.getString(StorageKey.MYSQL_PASSWORD));
        config.setDriverClassName("org.mariadb.jdbc.Driver");
        config.setConnectionTestQuery("SELECT 1");
        config.setMaximumPoolSize(5);
        config.setJdbcUrl(settings.getString(StorageKey.MYSQL_URL)
                .replace("%HOST%", settings.getString(StorageKey.MYSQL_HOST))
                .replace("%PORT%", String.valueOf(settings.getInt(StorageKey.MYSQL_PORT)))
                .replace("%NAME%", dbName));

        try {
            this.source = new HikariDataSource(config);
        } catch (RuntimeException e) {
            // The pool checks its first connection, so a server that can't be reached ends here.
            ParkPlusLogger.toConsole("Couldn't connect to the MySQL database " + dbName + ": " + e.getMessage());
            return;
        }

        String version = null;
        try(Connection conn = getConnection()) {
            PreparedStatement statement = conn.prepareStatement("SELECT VERSION() AS version");
            statement.closeOnCompletion();
            ResultSet set = statement.executeQuery();

            while (set.next()) {
                version = set.getString("version");
            }
            set.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(version == null) {
            ParkPlusLogger.toConsole("Unable to get MySQL version.");
        } else {
            ParkPlusLogger.toConsole("MySQL database running on version: "+version);
        }
    }

    /**
     * False when the pool could not be built because the server could not be reached.
     */
    public boolean isConnected() {
        return source != null;
    }

    @Override
    public Connection getConnection() throws SQLException {
        return source.getConnection();
    }

    @Override
    public void closeConnection() {
        ParkPlusLogger.toConsole("Closing the database connection for "+dbName+"!");
        source.close();
    }
}
