/*
 * Base for the plugin's SQL databases. A subclass supplies pooled connections through
 * getConnection and shuts the pool down in closeConnection; this class runs statements on them.
 * Parameters are given as a map from 1-based placeholder position to value. Each call borrows one
 * connection and hands it back when done. SQL errors are printed and reported as false or null
 * rather than thrown.
 */
package nl.vellevan.parkplus.generic.database.objects;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class Database {

    public abstract Connection getConnection() throws SQLException;

    public abstract void closeConnection();

    // ==============================================================
    //  Database : Statements
    // ==============================================================

    /**
     * Returns what PreparedStatement.execute returns: true only when the statement produced a
     * result set, so an INSERT, UPDATE or DELETE gives false. An SQL error also gives false.
     */
    public boolean execute(String sql, Map<Integer, Object> parameters) {
        try (Connection conn = getConnection();
             PreparedStatement statement = conn.prepareStatement(sql)) {
            bind(statement, parameters);
            return statement.execute();
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * One map per row, keyed by column label. Null when the query fails.
     */
    public ArrayList<Map<String, Object>> executeQuery(String sql, Map<Integer, Object> parameters) {
        try (Connection conn = getConnection();
             PreparedStatement statement = conn.prepareStatement(sql)) {
            bind(statement, parameters);

            ArrayList<Map<String, Object>> rows = new ArrayList<>();
            try (ResultSet set = statement.executeQuery()) {
                ResultSetMetaData meta = set.getMetaData();
                while (set.next()) {
                    Map<String, Object> row = new HashMap<>();
                    for (int i = 1; i <= meta.getColumnCount(); i++) {
                        row.put(meta.getColumnLabel(i), set.getObject(i));
                    }
                    rows.add(row);
                }
            }
            return rows;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void bind(PreparedStatement statement, Map<Integer, Object> parameters) throws SQLException {
        if (parameters == null) return;
        for (Map.Entry<Integer, Object> entry : parameters.entrySet()) {
            statement.setObject(entry.getKey(), entry.getValue());
        }
    }
}
