package db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class checks users against the user table: if a user id (email) is
 *         registered, and if an id and password may log in.
 */
public class CheckUser {

	private static Connection conn = ConnectMysql.getConnection();

	/**
	 * Returns true if a user with this email is registered, false if not or if
	 * the query failed.
	 * 
	 * @param email
	 */
	public static boolean userExist(String email) {
		return hasRow(" SELECT email FROM user WHERE email = ?", email);
	}

	/**
	 * Returns true if the email is registered with this password.
	 * 
	 * @param email
	 * @param pass
	 */
	public static boolean canLogin(String email, String pass) {
		return hasRow(" SELECT email FROM user WHERE email = ? AND pass = ?", email, pass);
	}

	private static boolean hasRow(String query, String... values) {
		try (PreparedStatement st = conn.prepareStatement(query)) {
			for (int i = 0; i < values.length; i++) {
				st.setString(i + 1, values[i]);
			}
			ResultSet rs = st.executeQuery();
			return rs.next();
		} catch (SQLException e) {
			System.out.println("error at CheckUser: " + e);
			return false;
		}
	}
}
