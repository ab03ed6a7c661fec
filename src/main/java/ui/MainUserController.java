/*
 * Personal page for the logged-in user. On request it fills the detail fields and the two
 * reservation areas for the id that LoginController stored at login, and its other button moves to
 * the reservation screen. It holds no user state of its own, so it shows whoever
 * LoginController.getUserID names at the moment the button is pressed.
 */
package ui;

import db.Query;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;

import nordeNia.KoieUtility;
import nordeNia.Person;
import nordeNia.Reservation;

/**
 * FXML Controller class
 * Show the user inforamtion and makes reservation available
 * 
 * @see MainAdminController for adminstration
 *
 */

public class MainUserController implements Initializable, Screens {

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
    @FXML private TextField createdTimeField;
    @FXML private PasswordField passwordField;

    @FXML private TextArea reservationHistory;
    @FXML private TextArea reservations;

    /**
     * Initializes the controller class.
     */
    public void initialize(URL url, ResourceBundle rb) {
    }    

    @Override
    public void setScreenParent(SceneController screenParent){
        myController = screenParent;
    }
    
    /**
     * Make reservation button
     */
    @FXML
    protected void reservationButton(ActionEvent event){
            myController.setScreen(ScreenLoader.sceneReservation);
    }

    /**
     * Show personal information button
     */
    @FXML
    protected void showPeronalInforButton(ActionEvent event){
        // The id is fetched from LoginController when the button is pressed, so after another user
        // logs in, the next press shows that user.
        showUserDetails(Query.getPerson(LoginController.getUserID()));
        showReservation();
    }  
    
    /**
     * Shows user's details
     * Sets the fields to the given person's data
     */
    private void showUserDetails(Person person){
        // A null person leaves the fields unchanged.
        if(person!=null){
            firstNameField.setText(person.getFirstname());
            lastNameField.setText(person.getSurname());
            emailField.setText(person.getUserID());
            genderField.setText(person.getGender());
            birthdayField.setText(KoieUtility.formatToStringD(person.getBirth()));
            mobileField.setText(""+person.getMobile());
            addressField.setText(person.getAddress());
            postalCodeField.setText(""+person.getPostcode());
            countryField.setText(person.getCountry());
            createdTimeField.setText(KoieUtility.formatToString(person.getCreatedate()));
            passwordField.setText(person.getPass());
        }
    }
    
    /**
     * Shows old and new reservations of the logged in user
     */
    private void showReservation(){
        // Old reservations go to reservationHistory and new ones to reservations, both for the
        // same stored login id.
        reservationHistory.clear();
        reservationHistory.setText(Reservation.getReservationsAsString(Reservation.getOldReservation(LoginController.getUserID())));
        reservations.clear();
        reservations.setText(Reservation.getReservationsAsString(Reservation.getNewReservation(LoginController.getUserID())));
    }
}
