package db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class ConnectMysql {

	public static Connection getConnection() {
		
		Connection con = null;
		try {
			String url = "jdbc:mysql://db.example/koie_register?zeroDateTimeBehavior=convertToNull";
			String user = "DB_USER";
			String driver = "com.mysql.jdbc.Driver";
			String password = "DB_PASSWORD";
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
