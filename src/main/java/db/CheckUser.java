/*
 * Checks the user table through one connection that is opened when the class loads and shared by
 * both methods. One method asks whether an email is registered, the other whether an email and
 * password match the stored salted hash. Both print database failures to standard output and
 * return false, so a failure reads as no such user or no login.
 */
package db;

import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Base64;

/**
 * This class checks users against the user table: if a user id (email) is
 *         registered, and if an id and password may log in.
 */
public class CheckUser {

	/**
	 * Opened once by the class initializer; each call closes its own statement, but this
	 * connection stays open for both methods.
	 */
	private static Connection conn = ConnectMysql.getConnection();

	/**
	 * Returns true if a user with this email is registered, false if not or if
	 * the query failed.
	 * 
	 * @param email
	 */
	public static boolean userExist(String email) {
		try (PreparedStatement st = conn.prepareStatement(" SELECT email FROM user WHERE email = ?")) {
			st.setString(1, email);
			ResultSet rs = st.executeQuery();
			// True as soon as one matching row exists; closing the statement also closes this
			// result set.
			return rs.next();
		} catch (SQLException e) {
			System.out.println("error at CheckUser: " + e);
			return false;
		}
	}

	/**
	 * Returns true if the email is registered with this password: the password,
	 * hashed with the stored salt, gives the stored hash (see AddUser).
	 * 
	 * @param email
	 * @param pass
	 */
	public static boolean canLogin(String email, String pass) {
		try (PreparedStatement st = conn.prepareStatement(" SELECT pass FROM user WHERE email = ?")) {
			st.setString(1, email);
			ResultSet rs = st.executeQuery();
			if (!rs.next()) {
				return false;
			}
			String stored = rs.getString("pass");
			// The salt is the Base64 text before the first colon of the stored value; the whole
			// stored string is compared, so hashPassword must return that same salt-prefixed form
			// for a match.
			byte[] salt = Base64.getDecoder().decode(stored.split(":")[0]);
			return MessageDigest.isEqual(stored.getBytes(), AddUser.hashPassword(pass, salt).getBytes());
		} catch (Exception e) {
			System.out.println("error at CheckUser: " + e);
			return false;
		}
	}
}
