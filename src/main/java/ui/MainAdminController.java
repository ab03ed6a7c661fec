/*
 * Admin dashboard that looks up a user by the email typed in SemailField, fills the detail fields
 * and the two reservation areas, and sends that user a message. Both actions take the same email
 * field as the user id, so the admin types it once for lookup and messaging. The cabin admin
 * button moves to the cabin admin screen through the SceneController set in setScreenParent.
 */
package ui;

import db.CheckUser;
import db.Message;
import db.Query;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;

import nordeNia.KoieUtility;
import nordeNia.Person;
import nordeNia.Reservation;

/**
 * FXML Controller class
 * This class shows all frequently used admin actions stood on a pane
 * @see MainUserController for user relative options
 */
public class MainAdminController implements Initializable, Screens {

    SceneController myController;
    
    /**
     * Only SemailField is read by the handlers; the first and last name fields only get a prompt
     * in initialize.
     */
    @FXML private TextField SfirstNameField;
    @FXML private TextField SlastNameField;
    @FXML private TextField SemailField;
    
    @FXML private TextField firstNameField;
    @FXML private TextField lastNameField;
    @FXML private TextField emailField;
    @FXML private TextField genderField;
    @FXML private TextField birthdayField;
    @FXML private TextField mobileField;
    @FXML private TextField addressField;
    @FXML private TextField postalCodeField;
    @FXML private TextField countryField;
    @FXML private TextField createdTimeField;
    @FXML private PasswordField passwordField;
    @FXML private Text Sactiontarget;
    @FXML private Text Messageactiontarget;

    @FXML private TextArea reservationHistory;
    @FXML private TextArea reservations;
    @FXML private TextArea sendMessageTextArea;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        SfirstNameField.setPromptText("NOT supported yet!");
        SlastNameField.setPromptText("NOT supported yet!");
        SemailField.setPromptText("user email address");
        sendMessageTextArea.setPromptText("Write a message to user :");


    }    

    @Override
    public void setScreenParent(SceneController screenParent){
        myController = screenParent;
    }

    /**
     * Go to koie admin page button
     */
    @FXML
    protected void gotoKoieAdminButton(ActionEvent event){
        myController.setScreen(ScreenLoader.sceneKoieAdmin);
    }

    /**
     * Send message to user button
     */
    @FXML
    protected void sendMessageButton(ActionEvent event) {
        // The email typed in the lookup field also serves as the message recipient.
        String userID = SemailField.getText();
        String message = sendMessageTextArea.getText();

        // Message.toUser returns "succeed" on success; any other return text is shown to the admin
        // in red as it is.
        String returnM = Message.toUser(userID, message);
        if(returnM != "succeed") {
            Messageactiontarget.setFill(Color.RED);
            Messageactiontarget.setText(returnM);
        }
        else {
            Messageactiontarget.setFill(Color.CORNFLOWERBLUE);
            Messageactiontarget.setText("Message to <"+userID+"> successfully sent!");
            // The message text is cleared only after success, so a failed send keeps it for
            // another try.
            sendMessageTextArea.clear();
        }
    }

    /**
     * Show user information button
     */
    @FXML
    protected void showUserInforButton(ActionEvent event){
        String userID = SemailField.getText();

        // Existence is checked first, so Query.getPerson is only called for known ids. Only the
        // failure path writes Sactiontarget, so a successful lookup leaves any earlier text there.
        if(CheckUser.userExist(userID)) {
            showUserDetails(Query.getPerson(userID));
            showReservation(userID);
        }
        else{
            Sactiontarget.setFill(Color.BROWN);
            Sactiontarget.setText("User NOT found!");
        }
    }  
    
    /**
     * Shows user's details
     * Sets the fields to the given person's data
     */
    private void showUserDetails(Person person){
        // A null person leaves every field holding the previous user's values.
        if(person!=null){
            firstNameField.setText(person.getFirstname());
            lastNameField.setText(person.getSurname());
            emailField.setText(person.getUserID());
            genderField.setText(person.getGender());
            birthdayField.setText(KoieUtility.formatToStringD(person.getBirth()));
            // Concatenation turns the numeric mobile and postcode values into text.
            mobileField.setText(""+person.getMobile());
            addressField.setText(person.getAddress());
            postalCodeField.setText(""+person.getPostcode());
            countryField.setText(person.getCountry());
            createdTimeField.setText(KoieUtility.formatToString(person.getCreatedate()));
            passwordField.setText(person.getPass());
        }
    }
    
    /**
     * Shows old and new reservations of the user
     */
    private void showReservation(String userID){
        // Old reservations go to reservationHistory and new ones to reservations, both as text
        // built by Reservation.getReservationsAsString.
        reservationHistory.clear();
        reservationHistory.setText(Reservation.getReservationsAsString(Reservation.getOldReservation(userID)));
        reservations.clear();
        reservations.setText(Reservation.getReservationsAsString(Reservation.getNewReservation(userID)));
    }
}
