/*
 * Gives each test a fresh email, or a registered user with fixed data and the password pass1.
 */
package db;

import java.sql.Date;

/** Registers users with unique emails for the tests. */
public class TestUsers {

	private static int count = 0;

	public static String uniqueEmail() {
		// The milliseconds keep runs apart, and the counter separates calls made within the same
		// millisecond.
		return "t" + System.currentTimeMillis() + "_" + (count++) + "@test.example";
	}

	public static String newUser() {
		String email = uniqueEmail();
		String result = AddUser.addUser("Test", "User", 12345678, "pass1", "Female", email, Date.valueOf("1990-01-02"),
				"Street 1", 7030, "Norway");
		if (!result.equals("succeed")) {
			// Stops the test with AddUser's own refusal text.
			throw new IllegalStateException(result);
		}
		return email;
	}
}
