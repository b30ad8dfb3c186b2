// Stand-in for the commerce server's JDBC helper: runs a page's SQL on the stand-in database (H2 in memory).
package com.ibm.commerce.base.objects;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class ServerJDBCHelperAccessBean {

    /** The database's JDBC URL: the system property stubs.jdbc.url, by default H2 in memory with the pages' schema. */
    public static final String DEFAULT_URL =
            "jdbc:h2:mem:commerce;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'";

    public static String url() {
        return System.getProperty("stubs.jdbc.url", DEFAULT_URL);
    }

    public static Connection connect() throws SQLException {
        return DriverManager.getConnection(url());
    }

    /** The rows of a query, each a Vector of its column values in order. */
    public Vector executeQuery(String sql) throws SQLException {
        Vector<Vector<Object>> rows = new Vector<Vector<Object>>();
        Connection connection = connect();
        try {
            Statement statement = connection.createStatement();
            ResultSet result = statement.executeQuery(sql);
            int columns = result.getMetaData().getColumnCount();
            while (result.next()) {
                Vector<Object> row = new Vector<Object>();
                for (int i = 1; i <= columns; i++) {
                    row.add(result.getObject(i));
                }
                rows.add(row);
            }
        } finally {
            connection.close();
        }
        return rows;
    }
}
