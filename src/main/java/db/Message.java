/*
 * Stores and reads two kinds of messages: user-to-admin notes in the utstyr table, tied to a hytte
 * id and date, and admin-to-user notes in usermessage. Both are inserted as unread and read back
 * newest first as MessageType objects. A message is flagged read or unread by matching the user id
 * and its exact creation timestamp, which comes from a fetched MessageType. Writes use the
 * class-wide Connection and report "succeed" or error text; reads open their own connection and
 * return null on failure.
 */
package db;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;

import nordeNia.MessageType;

/**
 * This class sends, reads and marks messages between users and admin. The send
 *         and status methods return "succeed" or an error message.
 */
public class Message {

	/**
	 * Shared by toAdmin, toUser and the two status setters; the reading methods open their own
	 * connections instead.
	 */
	private static Connection conn = ConnectMysql.getConnection();

	/**
	 * Send a new massage to admin system. This message should have a hytte id in
	 * database that could be sorted from admin later.
	 * 
	 * As default when it is sent it is unread, after admin read, status could be
	 * set to read, hence admin could sort out what massage is unread when he read
	 * it.
	 * 
	 * @param hytteid
	 * @param userid
	 * @param date
	 * @param message
	 */

	public static String toAdmin(int hytteid, String userid, Date date, String message) {

		// Checks run cheapest first: empty text, then the hytte id range, then the database lookup
		// of the user.
		if (message.length() < 1) {
			return "Can not send a empty message";
		}

		// check if hytte id in the range, otherwise can not insert in database
		if (hytteid < 1 || hytteid > 23) {
			return "hytteid doest not exist!";
		}

		// check if user id exist in database first!
		if (!CheckUser.userExist(userid)) {
			return "userid does not exist";
		}

		String melding = "";

		Timestamp createdate = new java.sql.Timestamp(new java.util.Date().getTime());

		try {

			String query = " insert into utstyr (hytteid, dato, mangler, kommentar, userid, createdate, unread) "
					+ "values (?, ?, ?, ?, ?, ?, ?)";

			PreparedStatement preparedStmt = conn.prepareStatement(query);
			preparedStmt.setInt(1, hytteid);
			preparedStmt.setDate(2, date);
			// mangler is always written as 0 for messages sent this way.
			preparedStmt.setInt(3, 0);// by default is 0
			preparedStmt.setString(4, message);
			preparedStmt.setString(5, userid);
			preparedStmt.setTimestamp(6, createdate);
			// Stored as unread, so the row appears in getAdminUnreadMessages until
			// setAdminMessageStatus clears the flag.
			preparedStmt.setBoolean(7, true);// default is unread

			// execute the prepared statement
			preparedStmt.execute();
			preparedStmt.close();

			melding = "succeed";

		} catch (Exception e) {

			melding = "send message to admin Error! \n" + e.getMessage();

		}

		return melding;
	}

	/**
	 * Send message to one user. The message is stored as unread.
	 * 
	 * @param userid
	 * @param message
	 */
	public static String toUser(String userid, String message) {

		if (message.length() < 1) {
			return "Can not send a empty message";
		}
		// toUser has no hytte id check, because usermessage rows carry no hytte id.
		if (!CheckUser.userExist(userid)) {
			return "userid does not exist";
		}

		String melding = "";

		Timestamp createdate = new java.sql.Timestamp(new java.util.Date().getTime());

		try {

			String query = " insert into usermessage (userid, createdate, message, unread) "
					+ "values (?, ?, ?, ?)";

			PreparedStatement preparedStmt = conn.prepareStatement(query);

			preparedStmt.setString(1, userid);
			preparedStmt.setTimestamp(2, createdate);
			preparedStmt.setString(3, message);
			preparedStmt.setBoolean(4, true);// default is unread

			// execute the prepared statement
			preparedStmt.execute();
			preparedStmt.close();

			melding = "succeed";

		} catch (Exception e) {

			// Only the bare exception text is returned, without the prefix toAdmin adds.
			melding = e.getMessage();

		}

		return melding;
	}

	/**
	 * Return list of user messages, this method provided for a particular user,
	 * newest first.
	 * 
	 * If boolean allmassages is true method will return all massages,
	 * otherwise return all the unread massages. Returns null if the user does not
	 * exist or the query fails.
	 * 
	 * @param userID
	 * @param allMessages
	 */
	public static ArrayList<MessageType> getUserMessages(String userID, boolean allMessages) {
		// check if user id exist in database first!
		if (!CheckUser.userExist(userID)) {
			return null;
		}

		// SQL query
		String query;
		// The unread filter compares against '1', the value the status setters write for unread.
		if (!allMessages) {
			query = " SELECT * FROM usermessage WHERE userid = ? AND unread = '1' ORDER BY createdate DESC";
		} else {
			query = " SELECT * FROM usermessage WHERE userid = ?  ORDER BY createdate DESC";
		}

		try (Connection con = ConnectMysql.getConnection()) {
			ArrayList<MessageType> messages = new ArrayList<MessageType>();
			PreparedStatement st = con.prepareStatement(query);
			st.setString(1, userID);
			ResultSet rs = st.executeQuery();

			// The four-argument MessageType carries no hytte id or date, unlike admin rows.
			while (rs.next()) {
				messages.add(new MessageType(rs.getString("message"), rs.getString("userid"),
						rs.getTimestamp("createdate"), rs.getBoolean("unread")));
			}
			return messages;

		} catch (SQLException e) {
			System.out.println("error at Message get unread message: " + e);
			return null;
		}
	}

	/**
	 * Return all the unread massage to Admin for general usage
	 * 
	 * @return unread massage in the System
	 */
	public static ArrayList<MessageType> getAdminUnreadMessages() {
		// Hytte id 0 selects the query variants with no hytteid filter.
		return getAdminMessages(0, false);
	}

	/**
	 * Return all the massage to Admin for general usage
	 * 
	 * @return massage in the System
	 */
	public static ArrayList<MessageType> getAdminAllMessages() {
		return getAdminMessages(0, true);
	}

	/**
	 * return all the unread admin messages for a specific hytte, for the admin who
	 * working at particular hytte. Returns null if hytteid is outside 0 - 23; 0
	 * returns messages for all hytter.
	 * 
	 * @param hytteid
	 */
	public static ArrayList<MessageType> getAdminUnreadMessagesHytte(int hytteid) {
		// check if hytte id is in range first!
		if (hytteid > 23 || hytteid < 0) {
			return null;
		}
		// Only ids 0 to 23 reach this call, a wider range than the 1 to 23 that toAdmin accepts,
		// because 0 stands for all hytter here.
		return getAdminMessages(hytteid, false);
	}

	/**
	 * return all admin messages for a specific hytte, for the admin who working at
	 * particular hytte. Returns null if hytteid is outside 0 - 23.
	 * 
	 * @param hytteid
	 */
	public static ArrayList<MessageType> getAdminAllMessagesHytte(int hytteid) {
		// check if hytte id is in range first!
		if (hytteid > 23 || hytteid < 0) {
			return null;
		}
		return getAdminMessages(hytteid, true);
	}

	/**
	 * return the admin messages for a specific hytte, newest first. If hytteid is
	 * 0 it will return messages for all hytter. Returns null if the query fails.
	 * 
	 * @param hytteid
	 * @param allMessages
	 */
	private static ArrayList<MessageType> getAdminMessages(int hytteid, boolean allMessages) {

		// SQL query
		String query;
		// There are four query shapes: hytteid 0 drops the hytte filter, and allMessages false
		// adds unread = '1'. For example, (5, false) returns only the unread rows of hytte 5.
		if (hytteid == 0) {
			if (allMessages) {
				query = " SELECT * FROM utstyr ORDER BY createdate DESC";
			} else {
				query = " SELECT * FROM utstyr WHERE unread = '1' ORDER BY createdate DESC";
			}
		} else {
			if (allMessages) {
				query = " SELECT * FROM utstyr WHERE hytteid = '" + hytteid + "' ORDER BY createdate DESC";
			} else {
				query = " SELECT * FROM utstyr WHERE unread = '1' AND hytteid = '" + hytteid + "' ORDER BY createdate DESC";
			}
		}

		try (Connection con = ConnectMysql.getConnection()) {
			ArrayList<MessageType> messages = new ArrayList<MessageType>();
			Statement st = con.createStatement();
			ResultSet rs = st.executeQuery(query);

			while (rs.next()) {
				// Admin rows map kommentar to the message text and also carry hytteid and dato.
				messages.add(new MessageType(rs.getString("kommentar"), rs.getString("userid"),
						rs.getTimestamp("createdate"), rs.getBoolean("unread"), rs.getInt("hytteid"),
						rs.getDate("dato")));
			}
			return messages;

		} catch (SQLException e) {
			System.out.println("error at get admin message: " + e);
			return null;
		}

	}

	/**
	 * mark user message if user already read or unread, if user already read the
	 * message set to false, as default it is unread
	 * 
	 * @param userid
	 * @param createdate
	 * @param unread
	 */
	public static String setUserMessageStatus(String userid, Timestamp createdate, boolean unread) {

		// check if user id exist in database first!
		if (!CheckUser.userExist(userid)) {
			return "userid does not exist";
		}
		
		// The boolean becomes 1 or 0, the form the unread column is filtered on.
		int unreadValue =0;
		if(unread) {
			unreadValue = 1;
		}

		String melding = "";

		try {
			// The row is found by userid plus createdate, so the Timestamp must equal the stored
			// one exactly, as returned by getUserMessages.
			String query = "UPDATE usermessage SET unread = '" + unreadValue + "'"
							+ " WHERE userid = ? AND createdate = ?";

			PreparedStatement preparedStmt = conn.prepareStatement(query);
			preparedStmt.setString(1, userid);
			preparedStmt.setTimestamp(2, createdate);

			// execute the prepared statement
			preparedStmt.execute();
			preparedStmt.close();

			// Set whenever the statement runs, even if no row matched the id and timestamp.
			melding = "succeed";

		} catch (Exception e) {

			melding = e.getMessage();

		}

		return melding;
	}

	/**
	 * mark admin message if admin already read or unread, if admin already read the
	 * message set to false, as default it is unread.
	 * 
	 * @param hytteid
	 * @param userid
	 * @param createdate
	 * @param unread
	 */
	public static String setAdminMessageStatus(int hytteid, String userid, Timestamp createdate, boolean unread) {

		// check if user id exist in database first!
		if (!CheckUser.userExist(userid)) {
			return "userid does not exist";
		}
		
		int unreadValue =0;
		if(unread) {
			unreadValue = 1;
		}

		String melding = "";

		try {
			// Adds hytteid to the match, so the hytte id, user and timestamp must all agree with
			// one utstyr row.
			String query = "UPDATE utstyr SET unread = '" + unreadValue + "'"
							+ " WHERE hytteid = '"+ hytteid +"' AND userid = ? AND createdate = ?";

			PreparedStatement preparedStmt = conn.prepareStatement(query);
			preparedStmt.setString(1, userid);
			preparedStmt.setTimestamp(2, createdate);

			// execute the prepared statement
			preparedStmt.execute();
			preparedStmt.close();

			melding = "succeed";

		} catch (Exception e) {

			melding = e.getMessage();

		}

		return melding;

	}
}
