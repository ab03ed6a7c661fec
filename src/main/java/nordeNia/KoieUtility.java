/*
 * Static helpers that the screens share: today's date, koie name lookups through Query,
 * conversions between LocalDate, java.sql dates and display strings, and input checks that return
 * false instead of throwing.
 */
package nordeNia;

import db.Query;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalDate;

/**
 * Rules and conversions that the screens share.
 */
public class KoieUtility {

	/**
	 * Today at midnight, so that a booking on the current date is not before it.
	 */
	public static Date getcurrentDate() {
		return Date.valueOf(LocalDate.now());
	}

	/**
	 * The id of the koie with this name in table koier, or 0 if there is none.
	 */
	public static int getkoieid(String name) {
		return Query.getKoieID(name);
	}

	public static boolean isKoieNameValid(String name) {
		return getkoieid(name) > 0;
	}

	public static Date localDatetosqlDate(LocalDate date) {
		return Date.valueOf(date);
	}

	public static String formatToStringD(Date date) {
		// A new formatter is made on every call because SimpleDateFormat holds mutable state;
		// fields are padded, so 2026-3-4 prints as 2026-03-04.
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	public static String formatToString(Timestamp time) {
		// Fractional seconds are dropped, so 05:06:07.8 prints as 05:06:07.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
	}

	public static boolean isValidEmailAddress(String email) {
		// The whole string must match: exactly one @, no whitespace, and a dot with text on both
		// sides after the @, so ola@mail fails.
		return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
	}

	/**
	 * True for the yyyy-[m]m-[d]d form that java.sql.Date.valueOf takes.
	 */
	public static boolean isDateValid(String date) {
		try {
			Date.valueOf(date);
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	public static boolean isInteger(String s) {
		try {
			// Also false for empty text and for numbers outside the int range, such as 3000000000.
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
