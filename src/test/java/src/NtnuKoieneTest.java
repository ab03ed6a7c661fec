/*
 * User-interface tests that start the whole application on a new Stage before each test. They
 * drive it through Fx by fx:id, typing into fields and firing buttons as a user would. Login
 * results are read from what the application prints, and registration is checked afterwards in the
 * database.
 */
package src;

import static org.junit.jupiter.api.Assertions.*;
import static ui.Fx.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javafx.scene.Scene;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import db.CheckUser;
import db.TestUsers;
import ui.Fx;

class NtnuKoieneTest {

	private Scene scene;

	@BeforeEach
	void start() throws Exception {
		// The stage and scene must be created on the JavaFX thread; Fx.run waits until start has
		// finished.
		Fx.run(() -> {
			Stage stage = new Stage();
			new NtnuKoiene().start(stage);
			scene = stage.getScene();
		});
	}

	private String login(String user, String pass) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// The printed login result goes to the buffer; Fx.run returns only after the click has
		// been handled, so the text is there before the output is restored.
		System.setOut(new PrintStream(buffer, true));
		try {
			Fx.run(() -> {
				type(scene, "textUsername", user);
				type(scene, "textPassword", pass);
				click(scene, "loginButton");
			});
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	@Test
	void startShowsTheLoginView() throws Exception {
		Fx.run(() -> {
			assertEquals("", text(scene, "textUsername"));
			assertNotNull(node(scene, "textPassword"));
		});
	}

	@Test
	void loginSeparatesAdminUsersAndWrongPasswords() throws Exception {
		assertTrue(login("admin", "wrong").contains("Username or password wrong"));
		assertTrue(login(TestUsers.newUser(), "pass1").contains("Login OK"));
		// The administrator's login leads to a screen that has the adminTitle node.
		login("admin", "admin1");
		Fx.run(() -> assertNotNull(node(scene, "adminTitle")));
	}

	@Test
	void registerStoresTheUserAndGoesBackToLogin() throws Exception {
		String email = TestUsers.uniqueEmail();
		Fx.run(() -> {
			// registerButton is clicked on two screens: on the login screen it opens the form and
			// on the form it submits, as the id resolves on whichever screen is shown.
			click(scene, "registerButton");
			type(scene, "txtFirstname", "Kari");
			type(scene, "txtLastname", "Nordmann");
			type(scene, "txtMobile", "98765432");
			type(scene, "txtPassword", "secret");
			type(scene, "txtEmail", email);
			type(scene, "txtAddress", "Gate 2");
			type(scene, "txtPostcode", "7030");
			type(scene, "txtCountry", "Norway");
			type(scene, "txtGender", "Female");
			type(scene, "txtBirthday", "1995-04-12");
			click(scene, "registerButton");
			// loginButton on the register screen leads back to the login screen, which the
			// username field confirms.
			click(scene, "loginButton");
			assertNotNull(node(scene, "textUsername"));
		});
		assertTrue(CheckUser.canLogin(email, "secret"));
		assertEquals("1995-04-12", db.Query.getPerson(email).getBirth().toString());
	}
}
