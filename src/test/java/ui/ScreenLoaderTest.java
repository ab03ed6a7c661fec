/*
 * End-to-end tests that drive the real JavaFX screens built by ScreenLoader through one shared
 * scene, while TestUsers, Reservation, Message, Query and CheckUser seed the database and check
 * what the screens stored. The scene is built once and kept static, so each test first logs in or
 * switches screen instead of relying on where an earlier test left off. UI steps press buttons and
 * type into nodes looked up by id through the Fx helpers, grouped inside Fx.run because JavaFX
 * needs scene work on its application thread. Database checks placed after an Fx.run block read
 * what the UI steps saved.
 */
package ui;

import static org.junit.jupiter.api.Assertions.*;
import static ui.Fx.*;

import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;

import javafx.scene.Scene;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.ListView;
import javafx.scene.control.PasswordField;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import db.CheckUser;
import db.Message;
import db.Query;
import db.TestUsers;
import nordeNia.MessageType;
import nordeNia.Reservation;

class ScreenLoaderTest {

	private static Scene scene;
	/**
	 * Far enough ahead to be an upcoming reservation, unlike the fixed 2021-06-01 date that the
	 * tests expect to land in the history.
	 */
	private static final LocalDate DAY = LocalDate.now().plusDays(500);

	@BeforeAll
	static void start() throws Exception {
		// The Stage is created inside Fx.run because JavaFX only allows stages on its application
		// thread; the scene is kept for every test.
		Fx.run(() -> {
			Stage stage = new Stage();
			new ScreenLoader().start(stage);
			scene = stage.getScene();
		});
	}

	/**
	 * Relies on ScreenLoader making a SceneController the scene root; any other root would make
	 * this cast throw ClassCastException.
	 */
	private static void show(String screen) {
		((SceneController) scene.getRoot()).setScreen(screen);
	}

	/**
	 * Shows the login screen first, so a login works from whatever screen the previous step left
	 * open.
	 */
	private static void login(String id, String pass) throws Exception {
		Fx.run(() -> {
			show(ScreenLoader.sceneLogin);
			type(scene, "useridField", id);
			type(scene, "passwordField", pass);
			click(scene, "loginButton");
		});
	}

	/**
	 * Later checks on koieInforTextArea and k3actiontarget rely on these two setValue calls
	 * updating the screen.
	 */
	private static void chooseKoie(String name) {
		Fx.<ComboBox<String>>node(scene, "koieComboBoxField").setValue(name);
		Fx.<DatePicker>node(scene, "datePickerField").setValue(DAY);
	}

	private static ListView<String> messageList() {
		return node(scene, "listViewMessage");
	}

	@Test
	void loginOpensTheScreenOfAdminOrUserAndTellsTheListeners() throws Exception {
		// Records every userid that LoginController passes to its listeners, so the test can check
		// which logins were reported.
		ArrayList<String> told = new ArrayList<>();
		Listener listener = told::add;
		LoginController.add(listener);
		String email = TestUsers.newUser();

		login(email, "wrong");
		Fx.run(() -> assertEquals("Wrong id(Email address) or password!", text(scene, "actiontarget")));
		login("koieadmin", "koieadmin1");
		Fx.run(() -> assertNotNull(node(scene, "SemailField")));
		login(email, "pass1");
		Fx.run(() -> {
			assertNotNull(node(scene, "showPeronalInforButton"));
			show(ScreenLoader.sceneLogin);
			// The name comes from the user that TestUsers.newUser creates, and the welcome line
			// shows on the login screen after a successful login.
			assertEquals("Welcome back: Test User", text(scene, "actiontarget"));
		});
		LoginController.remove(listener);
		// The wrong password reports nothing, the admin login reports null and the user login
		// reports the email, which gives [null, email]; the listener is removed first so later
		// tests don't add to the list.
		assertEquals(java.util.Arrays.asList(null, email), told);
	}

	@Test
	void registerValidatesStoresAndRefusesATakenEmail() throws Exception {
		String email = TestUsers.uniqueEmail();
		Fx.run(() -> {
			show(ScreenLoader.sceneLogin);
			click(scene, "registerButton");
			// The first click opens the registration form and the second submits it empty, which
			// gives one error line for each required field.
			click(scene, "registerButton");
			String empty = text(scene, "actiontarget");
			assertTrue(empty.startsWith("Not valid first name!\nNot valid last name!\nNot valid email!\n"), empty);
			assertTrue(empty.endsWith("Not valid Country!\nNot valid password!\n"), empty);

			type(scene, "firstNameField", "Kari");
			type(scene, "lastNameField", "Nordmann");
			type(scene, "emailField", "kari.mail.no");
			type(scene, "genderField", "Female");
			type(scene, "birthdayField", "12.04.1995");
			type(scene, "mobileField", "98x");
			type(scene, "addressField", "Gate 2");
			type(scene, "postalCodeField", "70a");
			type(scene, "countryField", "Norway");
			type(scene, "passwordField", "abc");
			click(scene, "registerButton");
			// One line for each rejected field, in form order; gender, address and country pass
			// here, so they add no line.
			assertEquals("Not valid email address!\nNot valid data format: use yyyy-[m]m-[d]d!\n"
					+ "Not valid mobile: use integer!\npostalcode has to be integer!\nNot valid password!\n",
					text(scene, "actiontarget"));

			type(scene, "emailField", email);
			type(scene, "birthdayField", "1995-4-12");
			type(scene, "mobileField", "98765432");
			type(scene, "postalCodeField", "7030");
			type(scene, "passwordField", "abcd");
			click(scene, "registerButton");
			// A successful registration returns to the login screen, which is why useridField can
			// be found again.
			assertNotNull(node(scene, "useridField"));

			click(scene, "registerButton");
			// Opening and submitting the form again sends the same email, which is now taken.
			click(scene, "registerButton");
			assertEquals("userID: " + email + " already registered", text(scene, "actiontarget"));
		});
		assertTrue(CheckUser.canLogin(email, "abcd"));
	}

	@Test
	void mainUserShowsDataAndSplitsReservationsByToday() throws Exception {
		String email = TestUsers.newUser();
		Reservation.reserve(email, Date.valueOf("2021-06-01"), 2, 1);
		Reservation.reserve(email, Date.valueOf(DAY), 3, 2);
		login(email, "pass1");
		Fx.run(() -> {
			click(scene, "showPeronalInforButton");
			assertEquals("Test", text(scene, "firstNameField"));
			assertEquals(email, text(scene, "emailField"));
			assertEquals("1990-01-02", text(scene, "birthdayField"));
			assertEquals("12345678", text(scene, "mobileField"));
			// Reservations before today go to reservationHistory and later ones to reservations,
			// each shown as "date  koie N  beds: M".
			assertTrue(text(scene, "reservationHistory").startsWith("2021-06-01  koie 2  beds: 1"));
			assertTrue(text(scene, "reservations").startsWith(DAY + "  koie 3  beds: 2"));
			assertFalse(text(scene, "reservations").contains("2021-06-01"));
			click(scene, "reservationButton");
			assertNotNull(node(scene, "bedField"));
		});
	}

	@Test
	void reservationScreenReservesCancelsReportsAndReadsMessages() throws Exception {
		String email = TestUsers.newUser();
		Message.toUser(email, "Welcome to the koie");
		// The free-bed count is read before any booking, so reserving two beds must lower it by
		// two and cancelling must restore it.
		int free = Query.getKoie(4, Date.valueOf(DAY)).getAviliableBed();
		login(email, "pass1");
		Fx.run(() -> {
			show(ScreenLoader.sceneReservation);
			assertEquals(1, messageList().getItems().size());
			chooseKoie("Koie 4");
			assertTrue(text(scene, "koieInforTextArea").contains("Koie 4"));
			assertEquals("" + free, text(scene, "k3actiontarget"));

			type(scene, "bedField", "2");
			click(scene, "reserveButton");
			assertEquals("" + (free - 2), text(scene, "k3actiontarget"));
			assertTrue(Query.hasReservation(email, Date.valueOf(DAY), 4));
			click(scene, "cancelReservationButton");
			assertEquals("" + free, text(scene, "k3actiontarget"));
			assertFalse(Query.hasReservation(email, Date.valueOf(DAY)));
			// After the cancellation there is nothing left to cancel, so the screen reports that
			// no reservation exists.
			click(scene, "cancelReservationButton");
			assertEquals("You have no reservation at this koie on this date!", text(scene, "actiontarget"));

			type(scene, "reportTextArea", "Window is broken");
			click(scene, "sendReportButton");
			assertEquals("Report sent to the administrator!", text(scene, "actiontarget"));
			// The report area is emptied after sending, so an immediate second send is refused as
			// empty.
			click(scene, "sendReportButton");
			assertEquals("Can not send a empty message", text(scene, "actiontarget"));

			messageList().getSelectionModel().select(0);
			assertTrue(text(scene, "messageTextArea").startsWith("Message:\nWelcome to the koie"));
			assertEquals("NOT read", text(scene, "actiontargetMessageStatus"));
			click(scene, "messageReadButton");
			// Marking the message read removes it from the unread query, and messageUnreadButton
			// puts it back.
			assertTrue(Message.getUserMessages(email, false).isEmpty());
			click(scene, "messageUnreadButton");
			assertEquals(1, Message.getUserMessages(email, false).size());
			click(scene, "toMainUserButton");
			assertNotNull(node(scene, "showPeronalInforButton"));
		});
		// The report is stored under koie 4 with the chosen date DAY, not the day it was sent.
		MessageType report = Message.getAdminAllMessagesHytte(4).stream().filter(m -> m.getUserid().equals(email))
				.findFirst().get();
		assertEquals("Window is broken", report.getMessage());
		assertEquals(Date.valueOf(DAY), report.getDate());
	}

	@Test
	void mainAdminFindsUsersAndSendsMessages() throws Exception {
		String email = TestUsers.newUser();
		Reservation.reserve(email, Date.valueOf(DAY), 6, 1);
		login("koieadmin", "koieadmin1");
		Fx.run(() -> {
			// A fresh unique email belongs to no user, so the lookup must fail.
			type(scene, "SemailField", TestUsers.uniqueEmail());
			click(scene, "showUserInforButton");
			assertEquals("User NOT found!", text(scene, "Sactiontarget"));

			type(scene, "SemailField", email);
			click(scene, "showUserInforButton");
			assertEquals("User", text(scene, "lastNameField"));
			// The found user's password is shown in a PasswordField rather than in plain text.
			assertTrue(node(scene, "passwordField") instanceof PasswordField);
			assertTrue(text(scene, "reservations").startsWith(DAY + "  koie 6  beds: 1"));

			click(scene, "sendMessageButton");
			assertEquals("Can not send a empty message", text(scene, "Messageactiontarget"));
			type(scene, "sendMessageTextArea", "Your bed is ready");
			click(scene, "sendMessageButton");
			assertEquals("Message to <" + email + "> successfully sent!", text(scene, "Messageactiontarget"));
			click(scene, "gotoKoieAdminButton");
			assertNotNull(node(scene, "toMainAdminButton"));
		});
		assertEquals("Your bed is ready", Message.getUserMessages(email, true).get(0).getMessage());
	}

	@Test
	void koieAdminShowsKoieAndOpensAndMarksTheTenthReport() throws Exception {
		ArrayList<String> users = new ArrayList<>();
		for (int i = 1; i <= 10; i++) {
			users.add(TestUsers.newUser());
			// Each of the ten users sends one report to koie 9, numbered 01 to 10 with two digits.
			Message.toAdmin(9, users.get(i - 1), Date.valueOf(DAY), String.format("%02d report", i));
		}
		login("koieadmin", "koieadmin1");
		Fx.run(() -> {
			click(scene, "gotoKoieAdminButton");
			chooseKoie("Koie 9");
			assertTrue(text(scene, "koieInforTextArea").contains("Koie 9"));
			assertEquals("" + Query.getKoie(9, Date.valueOf(DAY)).getAviliableBed(), text(scene, "k3actiontarget"));

			click(scene, "showMessagesButton");
			String tenth = messageList().getItems().get(9);
			// Rows begin with their position, so the tenth row starts with "10" followed by
			// spaces.
			assertTrue(tenth.startsWith("10   "));
			messageList().getSelectionModel().select(9);
			String shortText = tenth.substring(tenth.length() - 7);
			assertTrue(text(scene, "messageTextArea").startsWith("Message:\n" + shortText));
			assertEquals("NOT read", text(scene, "actiontargetMessageStatus"));
			// The test relies on the row's last seven characters starting with the two-digit
			// report number, which maps back through users to the sender of the selected report.
			String user = users.get(Integer.parseInt(shortText.substring(0, 2)) - 1);
			click(scene, "messageReadButton");
			// Marking the selected report read drops the unread count among these ten users from
			// 10 to 9, and to 0 for its sender alone.
			assertEquals(9, unread(users));
			assertEquals(0, unread(java.util.List.of(user)));
			click(scene, "messageUnreadButton");
			assertEquals(10, unread(users));
			click(scene, "toMainAdminButton");
			assertNotNull(node(scene, "SemailField"));
		});
	}

	/**
	 * Counts only unread koie 9 reports from the given users, so reports left by other tests or
	 * earlier runs don't change the numbers.
	 */
	private static long unread(java.util.List<String> users) {
		return Message.getAdminUnreadMessagesHytte(9).stream().filter(m -> users.contains(m.getUserid())).count();
	}
}
