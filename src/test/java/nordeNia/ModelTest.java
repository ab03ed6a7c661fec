/*
 * Unit tests of the model classes that need no screen: Koie's free-bed arithmetic, MessageType's
 * texts, and KoieUtility's conversions and checks. The last assertions look up koie names and so
 * need the database.
 */
package nordeNia;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Date;
import java.sql.Timestamp;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class ModelTest {

	@Test
	void koieFreeBedsAreTotalLessReservedWithoutClamping() {
		Koie k = new Koie(1, "Koie 1", 8, "Skog", 400, "", "");
		k.setTotalreservedBed(3);
		// 8 total beds less 3 reserved gives 5; 11 reserved gives -3, because the count is not
		// clamped at zero.
		assertEquals(5, k.getAviliableBed());
		k.setTotalreservedBed(11);
		assertEquals(-3, k.getAviliableBed());
	}

	@Test
	void messageTypeShowsStatusDetailAndShortForm() {
		Timestamp t = Timestamp.valueOf("2026-01-02 03:04:05");
		MessageType toUser = new MessageType("Hello world\nmore", "a@b.no", t, true);
		assertEquals("NOT", toUser.getStatus());
		// The short form is the creation time, a colon with two spaces on each side, then the
		// first seven characters of the message; Stove is shorter and is kept whole.
		assertEquals("2026-01-02 03:04:05.0  :  Hello w", toUser.toString());
		// A message to a user built with true is unread and has no koie lines; a report built with
		// false shows status is, together with its koie id and date.
		assertTrue(toUser.toStringDetail().endsWith("Message status:\t\t\tNOT read"));
		assertFalse(toUser.toStringDetail().contains("hytteid"));

		MessageType report = new MessageType("Stove", "a@b.no", t, false, 4, Date.valueOf("2026-02-03"));
		assertEquals("is", report.getStatus());
		assertEquals("2026-01-02 03:04:05.0  :  Stove", report.toString());
		assertTrue(report.toStringDetail().contains("hytteid:\t\t4\ndate:\t\t\t2026-02-03"));
		assertTrue(report.toStringDetail().endsWith("Issue status:\tis done!"));
	}

	@Test
	void koieUtilityRules() {
		assertEquals(Date.valueOf(LocalDate.now()), KoieUtility.getcurrentDate());
		// Today at midnight is never before getcurrentDate, so bookings for today count as
		// current.
		assertFalse(Date.valueOf(LocalDate.now()).before(KoieUtility.getcurrentDate()));
		assertEquals(Date.valueOf("2026-03-04"), KoieUtility.localDatetosqlDate(LocalDate.of(2026, 3, 4)));
		// One-digit month and day are padded on output, and fractional seconds are dropped.
		assertEquals("2026-03-04", KoieUtility.formatToStringD(Date.valueOf("2026-3-4")));
		assertEquals("2026-03-04 05:06:07", KoieUtility.formatToString(Timestamp.valueOf("2026-03-04 05:06:07.8")));

		assertTrue(KoieUtility.isValidEmailAddress("ola@mail.no"));
		assertFalse(KoieUtility.isValidEmailAddress("ola.mail.no"));
		assertFalse(KoieUtility.isValidEmailAddress("ola@mail"));
		assertFalse(KoieUtility.isValidEmailAddress("o la@mail.no"));

		// Date.valueOf accepts one-digit fields but refuses dotted dates and month 13.
		assertTrue(KoieUtility.isDateValid("1990-1-2"));
		assertFalse(KoieUtility.isDateValid("02.01.1990"));
		assertFalse(KoieUtility.isDateValid("1990-13-02"));

		assertTrue(KoieUtility.isInteger("7030"));
		assertFalse(KoieUtility.isInteger("70a"));
		assertFalse(KoieUtility.isInteger(""));

		assertEquals(12, KoieUtility.getkoieid("Koie 12"));
		assertTrue(KoieUtility.isKoieNameValid("Koie 1"));
		assertFalse(KoieUtility.isKoieNameValid("Koie 24"));
	}
}
