/*
 * Read-only lookups for koier, users and reservations. Every method opens its own connection from
 * ConnectMysql, closes it with try-with-resources, and signals failure with a fallback value
 * ("ERROR", 0, false or null) instead of an exception. Single-row lookups call rs.next() and read
 * straight away, so when no row matches, the next getter throws SQLException and the fallback is
 * returned. getKoie(id, date) combines the koie row with the bed total from getTotalreservedBed,
 * and Delete calls hasReservation before removing rows.
 */
package db;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import nordeNia.Booking;
import nordeNia.Koie;
import nordeNia.Person;

/**
 * This class only returns data(s) from DB, hence the methods are static.
 */
public class Query {
	
	/**
	 * This method returns the name of the cabin based on parameter ID.
	 * @param koieID in the range from 1-23.
	 * @return the name of the cabin. If Id not in range returns an error msg
	 * 			if exception has occurred returns a error msg.
	 */
	public static String getKoieName(int koieID) {
		// Ids outside 1 to 23 get a text reply without any query being run.
		if (koieID > 0 && koieID <= 23) {
			String query = " SELECT * FROM koier" + " WHERE id = '" + koieID + "'";

			try (Connection con = ConnectMysql.getConnection()) {
				Statement st = con.createStatement();
				ResultSet rs = st.executeQuery(query);
				rs.next();
				// The name is read from column 2 by position; a missing row makes this throw, and
				// "ERROR" is returned.
				String name = rs.getString(2);
				st.close();
				return name;

			} catch (SQLException e) {
				System.out.println("error at getKoieName: " + e);
				return "ERROR";
			}
		}
		return "Wrong Koie ID (1 - 23)";
	}
	
	/**
	 * This method returns the ID of the cabin based on parameter name.
	 * @param name of the cabin.
	 * @return the number ID corresponding to the name of the cabin. If name doesn't exist returns an 0
	 * 			 if exception has occurred returns a 0.
	 */
	public static int getKoieID(String name) {
		String query = " SELECT * FROM koier" + " WHERE navn = ?";

		try (Connection con = ConnectMysql.getConnection()) {
			PreparedStatement st = con.prepareStatement(query);
			st.setString(1, name);
			ResultSet rs = st.executeQuery();
			rs.next();
			// The id is read from column 1 by position; an unknown name makes this throw, and 0 is
			// returned.
			int id = rs.getInt(1);
			st.close();
			return id;

		} catch (SQLException e) {
			System.out.println("error at getKoieName: " + e);
		}
		
		return 0;
	}
	
	/**
	 * This method returns the total amount of registered users in the DB.
	 * @return the total number of users in the table user. If execution of query was interrupted method returns 0.
	 */
	public static int getTotalRegisteredUser() {
		
			String query = " SELECT COUNT(*) AS rowcount FROM user";
			
			try (Connection con = ConnectMysql.getConnection()) {
				Statement st = con.createStatement();
				ResultSet rs = st.executeQuery(query);
				rs.next();
				// COUNT always yields exactly one row, so this read succeeds even on an empty
				// table and gives 0.
				int count = rs.getInt("rowcount");
				st.close();
				return count;
			} catch (SQLException e) {
				System.out.println("error at getTotalRegisteredUser: " + e);
				return 0;
			}
			
	}
	
	
	/** 
	 * This method returns true if user has got a reservation for a specific date.
	 * @param userID, persons loginID, must be the same as it is in the db.
	 * @param date, the date a customer has made a reservation
	 * @return true if user has a reservation, false if not or if the execution of query has been interrupted.
	 */
	public static boolean hasReservation(String userID, Date date) {

		String query = " SELECT * FROM reservation" + " WHERE email = ? AND " +"date = ?";

		try (Connection con = ConnectMysql.getConnection()) {
			PreparedStatement st = con.prepareStatement(query);
			st.setString(1, userID);
			st.setDate(2, date);
			ResultSet rs = st.executeQuery();
			
			// One matching row is enough for true; further matches make no difference.
			if (rs.next()) {
				st.close();
				return true;
			}
			
		} catch (SQLException e) {
			System.out.println("error at hasReservation method (2p): " + e);
		}
		return false;
	}
	
	/** 
	 * This method returns true if user has got a reservation for a specific date at a specific koie.
	 * @param userID, persons loginID, must be the same as it is in the db.
	 * @param date, the date a customer has made a reservation
	 * @param koieID is the ID that refers to the koie for the specific date.
	 * @return true if user has a reservation, false if not or if the execution of query has been interrupted.
	 */
	public static boolean hasReservation(String userID, Date date, int koieID) {

		String query = " SELECT * FROM reservation" + " WHERE email = ? AND " +"date = ? AND koieid = ?";

		try (Connection con = ConnectMysql.getConnection()) {
			PreparedStatement st = con.prepareStatement(query);
			st.setString(1, userID);
			st.setDate(2, date);
			st.setInt(3, koieID);
			ResultSet rs = st.executeQuery();
			
			if (rs.next()) {
				st.close();
				return true;
			}
			
		} catch (SQLException e) {
			System.out.println("error at hasReservation method (3p): " + e);
		}
		return false;
	}
	
	
	/** 
	 * This method returns the first and second column of the user's row joined by a space.
	 * @param email, persons loginID, must be the same as it is in the db.		
	 * @return name of the user, or "ERROR" if the query failed.
	 */
	public static String getUserName(String email) {
		
		String query = " SELECT * FROM user" + " WHERE email = ?";

		try (Connection con = ConnectMysql.getConnection()) {
			PreparedStatement st = con.prepareStatement(query);
			st.setString(1, email);
			ResultSet rs = st.executeQuery();
			rs.next();
			// Joins columns 1 and 2 by position with a space, so values x and y give "x y".
			String name = rs.getString(1) + " " + rs.getString(2);
			st.close();
			return name;
			
		} catch (SQLException e) {
			System.out.println("error at getUserName: " + e);
			return "ERROR";
		}
	}
	
	/**
	 * Returns null for an unknown email without reading the row; otherwise builds a Person from
	 * the named columns. The user id is taken from the argument, and pass holds the stored value
	 * as AddUser wrote it (salt and hash), not the plain password. A query failure is printed and
	 * also returns null.
	 */
	public static Person getPerson(String email) {
		if (!CheckUser.userExist(email)) {
			return null;
		}

		String query = " SELECT * FROM user WHERE email = ?";

		try (Connection con = ConnectMysql.getConnection()) {

			PreparedStatement st = con.prepareStatement(query);
			st.setString(1, email);
			ResultSet rs = st.executeQuery();
			rs.next();
			Person p = new Person();
			p.setFirstname(rs.getString("firstname"));
			p.setSurname(rs.getString("surname"));
			p.setUserID(email);
			p.setMobile(rs.getInt("mobile"));
			p.setPass(rs.getString("pass"));
			p.setGender(rs.getString("gender"));
			p.setBirth(rs.getDate("birth"));
			p.setAddress(rs.getString("address"));
			p.setPostcode(rs.getInt("postcode"));
			p.setCountry(rs.getString("country"));
			p.setCreatedate(rs.getTimestamp("createdate"));

			st.close();
			return p;

		} catch (SQLException e) {
			System.out.println("error at Query.getPerson: " + e);
		}
		return null;
	}
	
	/**
	 * Loads one koie by id with no range check; a missing id makes the column reads throw, and
	 * null is returned. Reserved beds are left unset; getKoie(id, date) fills them in.
	 */
	public static Koie getKoie(int id) {
		
		String query = " SELECT * FROM koier WHERE id = '" + id + "'";

		try (Connection con = ConnectMysql.getConnection()) {

			Statement st = con.createStatement();
			ResultSet rs = st.executeQuery(query);
			rs.next();
			Koie k = new Koie();
			k.setId(id);
			k.setNavn(rs.getString("navn"));
			k.setTerrain(rs.getString("terrain"));
			k.setHeight(rs.getInt("height"));
			k.setTotalBed(rs.getInt("totalbed"));
			k.setGps(rs.getString("gps"));
			k.setMapsheet(rs.getString("mapsheet"));
			
			return k;

		} catch (SQLException e) {
			System.out.println("error at Query.getKoie: " + e);
		}
		return null;
	}
	
	/**
	 * This method makes a Koie object for a specific date, with the total number of reserved beds set.
	 * @param id of the cabin in the range of 1-23.
	 * @param date the date the reserved beds are counted for.
	 * @return a Koie, which is abstract representation of a cabin, with the reserved beds set.
	 * 		Returns null if the cabin could not be loaded.
	 */
	public static Koie getKoie(int id, Date date) {

		Koie k = getKoie(id);
		// The bed total is added only when the koie loaded, so a null from getKoie is passed
		// straight through.
		if (k != null) {
			k.setTotalreservedBed(getTotalreservedBed(id, date));
		}
		
		return k;

	}
	
	/**
	 * This method should returns total number of beds that has been reserved.
	 * @param koieid the ID of the specific koie.
	 * @param date the date of when people wants to make a reservation.
	 * @return the total amount of reservations for the koie. If an exception has occurred when executing query. returns 0. 
	 */
	private static int getTotalreservedBed(int koieid, Date date) {
		
		// The date is inlined through Date.toString in yyyy-mm-dd form. SUM makes this one row
		// even when there are no reservations, and its NULL then reads as 0. Two bookings of 2 and
		// 3 beds give 5.
		String query = " SELECT koieid, date, bed, sum(bed) FROM reservation WHERE koieid = '" + koieid + "' AND date ='" + date +"'";
		
		try (Connection con = ConnectMysql.getConnection()) {
			Statement st = con.createStatement();
			ResultSet rs = st.executeQuery(query);
			rs.next();
			return rs.getInt("sum(bed)");
			
		} catch (SQLException e) {
			System.out.println("error at Query.getTotalreservedBed: " + e);
		}
		
		return 0;
	}
	
	
	/** 
	 * This method returns all reservations for a specific user. If no reservations has been done returns an empty arraylist
	 * @param email, persons loginID, must be the same as it is in the db.
	 * @return an arraylist of bookings, if there are no bookings returns empty arraylist, or null if execution of query is interrupted.
	 */
	public static ArrayList<Booking> getReservations (String email) {
		
		String query = " SELECT * FROM reservation WHERE email = ? ORDER BY date";
		// Created before the query, so a user with no bookings gets an empty list, while a query
		// error returns null.
		ArrayList<Booking> bookings = new ArrayList<>();
		
		
		try (Connection con = ConnectMysql.getConnection()) {
			PreparedStatement st = con.prepareStatement(query);
			st.setString(1, email);
			ResultSet rs = st.executeQuery();

			while (rs.next()) {
				Booking b = new Booking();
				// The email comes from the argument, the same value used in the WHERE clause.
				b.setEmail(email);
				b.setBed(rs.getInt("bed"));
				b.setDate(rs.getDate("date"));
				b.setKoieid(rs.getInt("koieid"));
				b.setTime(rs.getTimestamp("time"));
				bookings.add(b);
			}
			return bookings;
		} catch (SQLException e) {
			System.out.println("error at Query.getReservations: " + e);
		}
		
		return null;
		
	}
}
