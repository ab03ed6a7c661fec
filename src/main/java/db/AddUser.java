/*
 * Registers a new user row. addUser validates the fields with validationCheck, rejects an email
 * that CheckUser already reports, then inserts the row with the password replaced by the salted
 * hash from hashPassword. Every outcome comes back as a String: "succeed" or the first problem
 * found. Callers therefore compare text rather than catch exceptions. All inserts go through one
 * Connection shared by the class.
 */
package db;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * This class returns message after adding new user. The message could be an
 *         error message if validation check is not valid or if email already
 *         registered. Otherwise it will return succeed as string message
 */
public class AddUser {

	/**
	 * Obtained once when the class is first used and reused by every later call. If getConnection
	 * returned null, prepareStatement throws, and addUser returns the exception text instead of
	 * "succeed".
	 */
	private static Connection conn = ConnectMysql.getConnection();

	/**
	 * Create a new Person and add to user database. Using prepared statement To
	 * avoid SQL injection While add a new user, first of all there is a
	 * validation check of all the values. The password is stored salted and
	 * hashed (see hashPassword). Return message String either it is a
	 * success or any validation error message.
	 * 
	 * @param firstname
	 * @param surname
	 * @param mobile
	 * @param pass
	 * @param gender
	 * @param email
	 * @param birth
	 * @param address
	 * @param postcode
	 * @param country
	 */

	public static String addUser(String firstname, String surname, int mobile, String pass, String gender,
			String email, Date birth, String address, int postcode, String country) {

		String message = "";

		// Check if the value is valid ! no empty, mobile number in certain range.
		String s = validationCheck(firstname, surname, mobile, pass, gender, email, birth, address, postcode, country);
		// validationCheck returns exactly "valid" when every check passes; otherwise it returns
		// the message of the first failed check, which is passed back to the caller unchanged.
		if (!s.equalsIgnoreCase("valid")) {
			return s;
		} // check if email already register

		// Runs only after validation, so malformed input never costs a database lookup.
		if (CheckUser.userExist(email)) {
			return "userID: " + email + " already registered";
		}

		// Current time to the millisecond, stored as the registration time.
		Timestamp createdate = new java.sql.Timestamp(new java.util.Date().getTime());

		try {

			String query = " insert into user (firstname, surname, mobile, pass, gender, email, birth, "
					+ "address, postcode, country, createdate) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

			PreparedStatement preparedStmt = conn.prepareStatement(query);
			preparedStmt.setString(1, firstname);
			preparedStmt.setString(2, surname);
			preparedStmt.setInt(3, mobile);
			// A fresh 16-byte random salt for each user, so two users with the same password get
			// different stored values.
			byte[] salt = new byte[16];
			new SecureRandom().nextBytes(salt);
			preparedStmt.setString(4, hashPassword(pass, salt));
			preparedStmt.setString(5, gender);
			preparedStmt.setString(6, email);
			preparedStmt.setDate(7, birth);
			preparedStmt.setString(8, address);
			preparedStmt.setInt(9, postcode);
			preparedStmt.setString(10, country);
			preparedStmt.setTimestamp(11, createdate);

			// execute the prepared statement
			preparedStmt.execute();
			preparedStmt.close();
			message = "succeed";
		} catch (Exception e) {

			message = "add user exception!" + e.getMessage();

		}
		return message;
	}

	/**
	 * Returns the password as it is stored in the user table: "salt:hash", both
	 * Base64, the hash PBKDF2 with HMAC-SHA256.
	 * 
	 * @param pass
	 * @param salt
	 */
	static String hashPassword(String pass, byte[] salt) throws GeneralSecurityException {
		// The hash uses 210000 PBKDF2 iterations and a 256-bit key, giving 32 bytes. To check a
		// login, split the stored value at ':', decode the salt, and repeat this step with the
		// same iteration count and key length.
		PBEKeySpec spec = new PBEKeySpec(pass.toCharArray(), salt, 210000, 256);
		byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
		// A 16-byte salt encodes to 24 Base64 characters and the 32-byte hash to 44, so the stored
		// value is 69 characters long.
		return Base64.getEncoder().encodeToString(salt) + ":" + Base64.getEncoder().encodeToString(hash);
	}

	/**
	 * here you could add more complicated validation check when needed
	 * 
	 * @param firstname
	 * @param surname
	 * @param mobile
	 * @param pass
	 * @param gender
	 * @param email
	 * @param birth
	 * @param address
	 * @param postcode
	 * @param country
	 */
	private static String validationCheck(String firstname, String surname, int mobile, String pass, String gender,
			String email, Date birth, String address, int postcode, String country) {

		// Rejects an empty name or one containing any of * ! @ # $ % ( ) > < ? /, so "Ann" passes
		// and "Ann!" fails. A null argument throws here, outside the try block in addUser.
		if (firstname.length() < 1 || firstname.matches(".*[*!@#$%()><?/].*")) {
			return "first name not valid";
		}

		if (surname.length() < 1 || surname.matches(".*[*!@#$%()><?/].*")) {
			return "surname name not valid";
		}

		// Accepts 9999 through 999999999, so 9998 or a ten-digit number is rejected.
		if (mobile < 9999 || mobile > 999999999) {
			return "mobil number is not valid";
		}

		if (pass.length() < 3) {
			return "password too short";
		}

		if (gender.length() < 1 || gender.matches(".*[*!@#$%()><?/].*")) {
			return "gender not valid";
		}

		// here you could add more validation check when needed

		// after check every input values return "valid"
		return "valid";
	}

}
