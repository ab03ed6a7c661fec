/*
 * Handles the login view: checks the typed username and password through CheckUser and switches to
 * the admin view when the name is "admin".
 */
package src.controllers;

import db.CheckUser;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;

public class LoginController {	
	
	@FXML private TextField textUsername;	
	@FXML private PasswordField textPassword;	
	
	@FXML public void handleLogin(ActionEvent ae) {	
	if (CheckUser.canLogin(textUsername.getText(), textPassword.getText())) {
		// Any other valid user only gets a console message, and the window stays on the login
		// view.
		if (textUsername.getText().equals("admin")) WindowController.gotoAdmin();
		else System.out.println("Login OK");
	}
		else System.out.println("Username or password wrong");
	}
	
	@FXML public void handleGotoRegister(ActionEvent ae) {
		WindowController.gotoRegister();
	}
}
