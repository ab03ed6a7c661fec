/*
 * Writes new reservation rows through one Connection shared by the class, stamping each row with
 * the current time.
 */
package db;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Timestamp;

/**
 * This class only uploads data, hence the methods are static.
 */
public class Insert {

	private static Connection conn = ConnectMysql.getConnection();
	
	
	/** 
	 * Makes a reservation for a specific date for a specific koie. Returns true if upload to db was successful.
	 * @param userID, persons loginID, must be the same as it is in the db.
	 * @param date, the date a customer wants to make a reservation		
	 * @param koieID is the ID that refers to the koie for the specific date.
	 * @param bed, the number of beds the customer needs.
	 * @return true if reservation was made, false if the execution of query has been interrupted.
	 **/
	
	public static boolean reserve(String userID, Date date, int koieID, int bed) {

		try {
			Timestamp timeNow = new java.sql.Timestamp(new java.util.Date().getTime());
			String insert = " insert into reservation (email, date, time, koieid, bed ) values (?, ?, ?, ?, ?)";

			// No check for an existing reservation or free beds is made here; the row is inserted
			// as given. Any exception, including one from a null shared connection, gives false.
			PreparedStatement ps = conn.prepareStatement(insert);

			ps.setString(1, userID);
			ps.setDate(2, date);
			ps.setTimestamp(3, timeNow);
			ps.setInt(4, koieID);
			ps.setInt(5, bed);
			ps.execute();
			ps.close();
			return true;

		} catch (Exception e) {

			System.out.println("reserve error at Insert class: " + e);
			return false;
		}

	}
}
