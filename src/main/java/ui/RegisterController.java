/*
 * Registration form. registerButton first runs isInputValid over every field, and only when that
 * returns "valid" does registerUser parse the fields and pass them to AddUser.addUser. The
 * database answer "succeed" sends the user back to the login screen; any other answer, or the
 * collected validation errors, is shown in actiontarget. Validation must run before registerUser,
 * because its parsing of numbers and of the date would throw on the input that validation rejects.
 */
package ui;

import db.AddUser;

import java.net.URL;
import java.sql.Date;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TextField;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;

import nordeNia.KoieUtility;

/**
 * FXML Controller class
 * takes input from user and registers to the data base
 */
public class RegisterController implements Initializable, Screens {
    
     SceneController myController;
    
    @FXML private TextField firstNameField;
    @FXML private TextField lastNameField;
    @FXML private TextField emailField;
    @FXML private TextField genderField;
    @FXML private TextField birthdayField;
    @FXML private TextField mobileField;
    @FXML private TextField addressField;
    @FXML private TextField postalCodeField;
    @FXML private TextField countryField;
    /**
     * A plain TextField, so the password is visible while typed.
     */
    @FXML private TextField passwordField;
    @FXML private Text actiontarget;
    
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }    
    
    @Override
    public void setScreenParent(SceneController screenParent){
        myController = screenParent;
    }
    
    @FXML
    protected void loginButton(ActionEvent event){
        myController.setScreen(ScreenLoader.sceneLogin);
    }
    
    @FXML
    protected void registerButton(ActionEvent event){
        String message = isInputValid();
        // Every error line ends in "!\n", so an error text can never equal "valid".
        if(message.equalsIgnoreCase("valid")){
            String dbRegister = registerUser();
                if(dbRegister.equalsIgnoreCase("succeed")){
                    actiontarget.setFill(Color.CADETBLUE);
                    actiontarget.setText("Congratulations! You have successfully registered!");
                    // On success the screen returns to login; on any failure the form keeps its
                    // contents for correction.
                    myController.setScreen(ScreenLoader.sceneLogin);
                } else {
                    actiontarget.setFill(Color.CORAL);
                    actiontarget.setText(dbRegister);
                }
        } else {
            actiontarget.setFill(Color.RED);
            actiontarget.setText(message);
        }
    }
    
    private String registerUser(){
        String firstname = firstNameField.getText();
		String surname = lastNameField.getText();
		// Parsing relies on isInputValid having accepted mobile and postal code as integers.
		int mobile = Integer.parseInt(mobileField.getText());
		String pass = passwordField.getText();
		String gender = genderField.getText();
        String email = emailField.getText();
		// Date.valueOf takes the yyyy-[m]m-[d]d form that the validation message asks for, such as
		// "1990-5-7".
		Date birth = Date.valueOf(birthdayField.getText());
        String address = addressField.getText();
        int postcode = Integer.parseInt(postalCodeField.getText());
        String country = countryField.getText();
        return AddUser.addUser(firstname, surname, mobile, pass, gender, email, birth, address, postcode, country);
    }
    
    private String isInputValid(){
        // Each failed check appends its own line, so all problems are reported at once: an empty
        // first name and a three-letter password give "Not valid first name!\nNot valid
        // password!\n".
        String message = "";
        if(firstNameField.getText() == null || firstNameField.getText().length()==0){
            message += "Not valid first name!\n"; 
        }
        if(lastNameField.getText() == null || lastNameField.getText().length()==0){
            message += "Not valid last name!\n"; 
        }
        // For email, birthday, mobile and postal code, an empty field and a badly formatted one
        // get different messages.
        if(emailField.getText() != null && emailField.getText().length()!=0){
            if(!KoieUtility.isValidEmailAddress(emailField.getText())){
                message += "Not valid email address!\n";            
            }
        } else {
                message += "Not valid email!\n";        
        }
        if(genderField.getText() == null || genderField.getText().length()==0){
                message += "Not valid Gender!\n"; 
        }
        if(birthdayField.getText() != null && birthdayField.getText().length()!=0){
            if(!KoieUtility.isDateValid(birthdayField.getText())){
                message += "Not valid data format: use yyyy-[m]m-[d]d!\n";        
            }
        } else {
            message += "Not valid birthday!\n"; 
        }
        if(mobileField.getText() != null && mobileField.getText().length()!=0){
            if(!KoieUtility.isInteger(mobileField.getText())){
                message += "Not valid mobile: use integer!\n";        
            }
        } else {
            message += "Not valid mobile number!\n"; 
        }
        if(addressField.getText() == null || addressField.getText().length()==0){
            message += "No valid address!\n"; 
        }
        if(postalCodeField.getText() != null && postalCodeField.getText().length()!=0){
            if(!KoieUtility.isInteger(postalCodeField.getText())){
                message += "postalcode has to be integer!\n"; 
            }
        } else {
            message += "write in your postal code!\n"; 
        }
        if(countryField.getText() == null || countryField.getText().length()==0){
            message += "Not valid Country!\n"; 
        }
        // Passwords need at least four characters; only length is checked, not content.
        if(passwordField.getText() == null || passwordField.getText().length()<4){
            message += "Not valid password!\n"; 
        }
        // An empty message means every check passed.
        if(message.length()==0){
            return "valid";
        } else {
            return message;        
        }
    }
}
