/*
 * Removes a user's reservations: either every row for a date, or only the row at a given koie.
 * Each method first asks Query.hasReservation and deletes only if a row exists. Each step uses its
 * own connection from ConnectMysql, closed by try-with-resources. A false result means nothing
 * matched or the delete threw.
 */
package db;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * This class only deletes data, hence the methods are static.
 */
public class Delete {
		
		
		/** 
		 * deletes a reservation for a specific date. If customers change their minds, customers can 
		 * 		delete their reservation that was made. Returns true if the delete was executed.
		 * @param userID, persons loginID, must be the same as it is in the db.
		 * @param date, the date a customer has made a reservation
		 * 	@return true if reservation was deleted; false if user doesn't have a
		 * 		reservation, or the execution of query has been interrupted.
		 */
		public static boolean reservation(String userID, Date date) {
			// The existence check lets the return value distinguish a real deletion from a no-op.
			// Without it, executeUpdate would affect zero rows and true would still be returned.
			if (Query.hasReservation(userID, date)) {
				// Removes every reservation row for this email and date, across all koier.
				String query = " DELETE FROM reservation WHERE email = ? AND date = ?";
				
				try (Connection con = ConnectMysql.getConnection()) {
					PreparedStatement st = con.prepareStatement(query);
					st.setString(1, userID);
					st.setDate(2, date);
					st.executeUpdate();
					st.close();
					return true;
					
				} catch (SQLException e) {
					System.out.println("error at Delete class; reservation method (2p): " + e);
					return false;
				}
			}
			return false;
		}
		
		
		/** 
		 * deletes a reservation for a specific date. If customers change their minds, customers can 
		 * 		delete their reservation that was made. Returns true if the delete was executed.
		 * @param userID, persons loginID, must be the same as it is in the db.
		 * @param date, the date a customer has made a reservation
		 * @param koieID is the ID that refers to the koie for the specific date.
		 * 	@return true if reservation was deleted; false if user doesn't have a
		 * 		reservation, or the execution of query has been interrupted.
		 */
		public static boolean reservation(String userID, Date date, int koieID) {
			if (Query.hasReservation(userID, date, koieID)) {
				// Restricts the delete to one koie, so bookings at other koier on the same date
				// remain.
				String query = " DELETE FROM reservation WHERE email = ? AND date = ? AND koieid = ?";
				
				try (Connection con = ConnectMysql.getConnection()) {
					PreparedStatement st = con.prepareStatement(query);
					st.setString(1, userID);
					st.setDate(2, date);
					st.setInt(3, koieID);
					st.executeUpdate();
					st.close();
					return true;
					
				} catch (SQLException e) {
					System.out.println("error at Delete class; reservation method (3p): " + e);
					return false;
				}
			}
			return false;
		}
}
