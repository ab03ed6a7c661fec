/*
 * Reads the registration form, converts the birthday to a date and the mobile and postcode to
 * numbers, and passes everything to AddUser.addUser.
 */
package src.controllers;

import db.AddUser;

import java.sql.Date;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TextField;

public class RegisterController {
	
	@FXML TextField txtFirstname;
	@FXML TextField txtLastname;
	@FXML TextField txtMobile;
	@FXML TextField txtPassword;
	@FXML TextField txtEmail;
	@FXML TextField txtAddress;
	@FXML TextField txtPostcode;
	@FXML TextField txtCountry;
	@FXML TextField txtGender;
	@FXML TextField txtBirthday;

	@FXML public void handleRegister(ActionEvent ae) {
		
		// Expects year-month-day text: "1995-07-14" gives year 95 and month 6 below. Fewer than
		// three parts or non-digit parts throw, and nothing here catches the exception.
		String[] dateStrings = txtBirthday.getText().split("-");
		// Date takes years since 1900 and a zero-based month
		Date date = new Date(Integer.parseInt(dateStrings[0]) - 1900,Integer.parseInt(dateStrings[1]) - 1,Integer.parseInt(dateStrings[2]));
		
		// Mobile and postcode go through Integer.parseInt, so spaces, a leading plus or a value
		// above 2147483647 throws before anything is passed on.
		AddUser.addUser(txtFirstname.getText(),txtLastname.getText(), Integer.parseInt(txtMobile.getText()), txtPassword.getText()
				, txtGender.getText(), txtEmail.getText(), date, txtAddress.getText(), Integer.parseInt(txtPostcode.getText()), txtCountry.getText());	
	}
	
	@FXML public void handleGotoLogin(ActionEvent ae) {
		WindowController.gotoLogin();
	}
}
