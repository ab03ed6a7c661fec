/*
 * Opens a new MySQL connection on every call, reading URL, user and password from the environment
 * and falling back to built-in values when a variable is unset. Any failure is printed and null is
 * returned, so callers get a live Connection or null, never an exception.
 */
package db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class ConnectMysql {

	public static Connection getConnection() {
		
		Connection con = null;
		try {
			// The settings DB_URL, DB_USER and DB_PASSWORD (environment) point at the database.
			String url = System.getenv().getOrDefault("DB_URL", "jdbc:mysql://db.example/koie_register?zeroDateTimeBehavior=convertToNull");
			String user = System.getenv().getOrDefault("DB_USER", "DB_USER");
			String driver = "com.mysql.jdbc.Driver";
			String password = System.getenv().getOrDefault("DB_PASSWORD", "DB_PASSWORD");
			// Loads the driver class before DriverManager is asked for a connection.
			Class.forName(driver).newInstance();
			con = DriverManager.getConnection(url, user, password);
 			
		} catch (SQLException ex) {
			System.out.println("CONNECTION ERROR: " + ex.getMessage());

		} catch (ClassNotFoundException ex) {
			System.out.println("Feilet under driverlasting: " + ex.getMessage());

		} catch (Exception e) {
			System.out.println("CONNECTION COULD NOT BE ESTABLISHED.");
			e.printStackTrace();
		}
		
		return con;
	}

}
