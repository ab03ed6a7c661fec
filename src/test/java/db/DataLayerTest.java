/*
 * Integration tests of the data layer against the live MySQL database. They cover registering and
 * logging in users, koie and user queries, reservations, messages between users and the
 * administrator, whether repeated calls leave connections open, and two console mains. Each test
 * registers its own users with unique emails through TestUsers, so runs do not collide with
 * earlier data. The tests also pin down rules the screens depend on, such as status false meaning
 * read and koie id 0 meaning all koies in the administrator's lists.
 */
package db;

import static db.TestUsers.newUser;
import static db.TestUsers.uniqueEmail;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import nordeNia.Admin;
import nordeNia.Booking;
import nordeNia.KoieUtility;
import nordeNia.MessageType;
import nordeNia.Person;
import nordeNia.Reservation;

class DataLayerTest {

	/**
	 * Fills the fields the tests never vary with fixed valid values.
	 */
	private static String add(String first, String sur, int mobile, String pass, String gender, String email) {
		return AddUser.addUser(first, sur, mobile, pass, gender, email, Date.valueOf("1990-01-02"), "Street 1", 7030,
				"Norway");
	}

	@Test
	void addUserStoresAUserOnceAndCheckUserKnowsIt() {
		String email = uniqueEmail();
		assertFalse(CheckUser.userExist(email));
		assertEquals("succeed", add("Ola", "Nordmann", 12345678, "pass1", "Male", email));
		assertTrue(CheckUser.userExist(email));
		// The stored password differs from the typed text, yet canLogin still accepts the right
		// one, so the comparison goes through the hash.
		assertNotEquals("pass1", Query.getPerson(email).getPass());
		assertTrue(CheckUser.canLogin(email, "pass1"));
		assertFalse(CheckUser.canLogin(email, "pass2"));
		assertFalse(CheckUser.canLogin(uniqueEmail(), "pass1"));
		// A second registration with the same email is refused with this text.
		assertEquals("userID: " + email + " already registered", add("Ola", "Nordmann", 12345678, "pass1", "Male", email));
	}

	@Test
	void addUserRefusesEachBadField() {
		String email = uniqueEmail();
		// Each call breaks one field and gets its own message; the email stays unregistered
		// afterwards, so the checks run before anything is stored.
		assertEquals("first name not valid", add("", "N", 12345678, "pass1", "Male", email));
		assertEquals("surname name not valid", add("O", "", 12345678, "pass1", "Male", email));
		// 9998 and 1000000000 are both refused while 12345678 is accepted, so valid mobile numbers
		// lie between them.
		assertEquals("mobil number is not valid", add("O", "N", 9998, "pass1", "Male", email));
		assertEquals("mobil number is not valid", add("O", "N", 1000000000, "pass1", "Male", email));
		assertEquals("password too short", add("O", "N", 12345678, "ab", "Male", email));
		assertEquals("gender not valid", add("O", "N", 12345678, "pass1", "", email));
		assertFalse(CheckUser.userExist(email));
	}

	@Test
	void queryAnswersForCabinsAndUsers() {
		// Koies are named Koie 1 to Koie 23; ids outside that range return an error text rather
		// than null, and an unknown name gives id 0.
		assertEquals("Koie 3", Query.getKoieName(3));
		assertEquals(23, Query.getKoieID("Koie 23"));
		assertEquals(0, Query.getKoieID("No such koie"));
		assertEquals("Wrong Koie ID (1 - 23)", Query.getKoieName(0));
		assertEquals("Wrong Koie ID (1 - 23)", Query.getKoieName(24));
		assertEquals(10, Query.getKoie(3).getTotalBed());

		int users = Query.getTotalRegisteredUser();
		String email = newUser();
		assertEquals(users + 1, Query.getTotalRegisteredUser());
		// The name is the first name and the surname joined by one space.
		assertEquals("Test User", Query.getUserName(email));
		Person p = Query.getPerson(email);
		assertEquals(email, p.getUserID());
		assertEquals(12345678, p.getMobile());
		assertEquals("1990-01-02", KoieUtility.formatToStringD(p.getBirth()));
		assertEquals(7030, p.getPostcode());
		assertNotNull(p.getCreatedate());
		assertNull(Query.getPerson(uniqueEmail()));
	}

	@Test
	void reservationsAreCountedSplitByTodayAndCancelled() {
		String email = newUser();
		// One booking in the past, one today and one 400 days ahead, all at koie 5.
		Date past = Date.valueOf("2020-01-05");
		Date today = KoieUtility.getcurrentDate();
		Date future = Date.valueOf(today.toLocalDate().plusDays(400));
		// Measured before booking, so the check below holds whatever other bookings already exist
		// on that date.
		int free = Query.getKoie(5, future).getAviliableBed();

		// reserve accepts a past date; today's booking goes straight through Insert.reserve.
		assertTrue(Reservation.reserve(email, past, 5, 1));
		assertTrue(Insert.reserve(email, today, 5, 2));
		assertTrue(Reservation.reserve(email, future, 5, 3));
		// Only the 3 beds on the future date count against it, since the other two bookings fall
		// on other dates.
		assertEquals(free - 3, Query.getKoie(5, future).getAviliableBed());
		assertEquals(3, Query.getKoie(5, future).getTotalreservedBed());
		assertTrue(Reservation.hasReservation(email, future));
		assertTrue(Reservation.hasReservation(email, future, 5));
		assertFalse(Query.hasReservation(email, future, 6));
		assertEquals(3, Query.getReservations(email).size());

		ArrayList<Booking> old = Reservation.getOldReservation(email);
		// Only the past booking is old: getcurrentDate is midnight today, so today's booking is
		// new and heads the new list.
		assertEquals(1, old.size());
		assertEquals(past, old.get(0).getDate());
		String coming = Reservation.getReservationsAsString(Reservation.getNewReservation(email));
		assertTrue(coming.startsWith(today + "  koie 5  beds: 2"), coming);
		assertTrue(coming.contains(future + "  koie 5  beds: 3"), coming);

		// Deleting with the wrong koie fails and leaves the booking in place; the right koie
		// removes it.
		assertFalse(Delete.reservation(email, future, 6));
		assertTrue(Delete.reservation(email, future, 5));
		assertFalse(Query.hasReservation(email, future));
		// The administrator deletes both with and without a koie id; afterwards the user has no
		// bookings left.
		assertTrue(Admin.delReservation(email, today, 5));
		assertTrue(Admin.delReservation(email, past));
		assertFalse(Delete.reservation(email, past));
		assertTrue(Query.getReservations(email).isEmpty());
	}

	@Test
	void queryDeleteAndMessageCloseTheirConnections() throws Exception {
		String email = newUser();
		Date date = Date.valueOf("2030-03-04");
		// Five rounds of ten calls each; ending with fewer than ten extra connections shows that
		// the calls release theirs.
		int before = connections();
		for (int i = 0; i < 5; i++) {
			Query.getKoieName(1);
			Query.getKoie(1, date);
			Query.hasReservation(email, date);
			Query.getReservations(email);
			Insert.reserve(email, date, 1, 1);
			Delete.reservation(email, date, 1);
			Insert.reserve(email, date, 1, 1);
			Delete.reservation(email, date);
			Message.getUserMessages(email, true);
			Message.getAdminAllMessages();
		}
		assertTrue(connections() < before + 10);
	}

	/**
	 * Counts the database's sessions for the account koie; the counting connection is one of them
	 * in both counts, and try-with-resources closes it again.
	 */
	private static int connections() throws Exception {
		try (Connection con = ConnectMysql.getConnection(); ResultSet rs = con.createStatement()
				.executeQuery("SELECT COUNT(*) FROM information_schema.PROCESSLIST WHERE USER = 'koie'")) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	void reportsToAdminAreRefusedListedAndMarked() {
		String email = newUser();
		Date date = Date.valueOf("2030-02-03");
		// Empty text, koie ids 0 and 24, and an unknown user are all refused before the valid
		// report is stored.
		assertEquals("Can not send a empty message", Message.toAdmin(7, email, date, ""));
		assertEquals("hytteid doest not exist!", Message.toAdmin(0, email, date, "x"));
		assertEquals("hytteid doest not exist!", Message.toAdmin(24, email, date, "x"));
		assertEquals("userid does not exist", Message.toAdmin(7, uniqueEmail(), date, "x"));
		assertEquals("succeed", Message.toAdmin(7, email, date, "Broken stove"));

		MessageType m = find(Message.getAdminAllMessagesHytte(7), email);
		assertEquals("Broken stove", m.getMessage());
		assertEquals(date, m.getDate());
		assertTrue(m.isUnread());
		// Per-koie lists hold only that koie's reports; id 0 lists every koie, while 24 and -1
		// give null.
		assertNull(find(Message.getAdminAllMessagesHytte(8), email));
		assertNotNull(find(Message.getAdminAllMessages(), email));
		assertNotNull(find(Message.getAdminUnreadMessages(), email));
		assertNull(Message.getAdminAllMessagesHytte(24));
		assertNull(Message.getAdminUnreadMessagesHytte(-1));

		// Status false marks the report read, which takes it off the unread list; true puts it
		// back.
		assertEquals("succeed", Message.setAdminMessageStatus(7, email, m.getCreatedate(), false));
		assertNull(find(Message.getAdminUnreadMessagesHytte(7), email));
		assertFalse(find(Message.getAdminAllMessagesHytte(0), email).isUnread());
		assertEquals("succeed", Message.setAdminMessageStatus(7, email, m.getCreatedate(), true));
		assertNotNull(find(Message.getAdminUnreadMessagesHytte(0), email));
		assertEquals("userid does not exist", Message.setAdminMessageStatus(7, uniqueEmail(), m.getCreatedate(), true));
	}

	@Test
	void messagesToUserAreRefusedListedAndMarked() {
		String email = newUser();
		// Messages to a user follow the same refusals and status rules: getUserMessages with true
		// lists all, with false only the unread ones, and gives null for an unknown user.
		assertEquals("Can not send a empty message", Message.toUser(email, ""));
		assertEquals("userid does not exist", Message.toUser(uniqueEmail(), "Hello"));
		assertEquals("succeed", Message.toUser(email, "Hello"));

		ArrayList<MessageType> all = Message.getUserMessages(email, true);
		assertEquals(1, all.size());
		assertEquals("Hello", all.get(0).getMessage());
		assertEquals("succeed", Message.setUserMessageStatus(email, all.get(0).getCreatedate(), false));
		assertTrue(Message.getUserMessages(email, false).isEmpty());
		assertEquals(1, Message.getUserMessages(email, true).size());
		assertEquals("succeed", Message.setUserMessageStatus(email, all.get(0).getCreatedate(), true));
		assertEquals(1, Message.getUserMessages(email, false).size());
		assertNull(Message.getUserMessages(uniqueEmail(), true));
		assertEquals("userid does not exist", Message.setUserMessageStatus(uniqueEmail(), all.get(0).getCreatedate(), true));
	}

	private static MessageType find(ArrayList<MessageType> messages, String userid) {
		// Returns the first message from this user, or null; the lists can also hold other tests'
		// messages.
		return messages.stream().filter(m -> m.getUserid().equals(userid)).findFirst().orElse(null);
	}

	@Test
	void consoleMainsPrintTheirLines() throws Exception {
		// Removes the fixed account first, so the first run of TestaddCheckUser registers it and
		// the second meets the duplicate.
		PreparedStatement st = ConnectMysql.getConnection().prepareStatement("DELETE FROM user WHERE email = ?");
		st.setString(1, "test@mail.example");
		st.executeUpdate();

		assertEquals("succeed", run(() -> TestaddCheckUser.main(new String[0])));
		assertEquals("userID: test@mail.example already registered", run(() -> TestaddCheckUser.main(new String[0])));
		// The exact printed output of db.Test is compared after trimming.
		assertEquals("12   alskflsadfj;lajf\n1", run(() -> db.Test.main(new String[0])));
	}

	private static String run(Runnable main) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush sends every println to the buffer; the finally restores the real output even
		// if main throws.
		System.setOut(new PrintStream(buffer, true));
		try {
			main.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString().trim();
	}
}
