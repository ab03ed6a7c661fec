/*
 * Login screen that checks the typed id and password, then sends the admin to the admin screen and
 * other users to the user screen. A successful user login stores the id in a static field, which
 * other controllers read through getUserID. Every registered Listener is told of the login before
 * the screen switches.
 */
package ui;

import db.CheckUser;
import db.Query;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;

/**
 * FXML Controller class, takes the user id and password field and check if the user exists or not 
 * if the user is adminstratior it will enter adminsrator page.
 *
 */

public class LoginController implements Initializable, Screens {
    /**
     * Static so other screens can read it without a reference to this controller; reset to null
     * whenever this controller is initialized.
     */
    private static String userID;
    SceneController myController;

    @FXML private Text actiontarget;
    @FXML private TextField useridField;
    @FXML private PasswordField passwordField;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        userID=null;
    }
    
    @Override
    public void setScreenParent(SceneController screenParent){
        myController = screenParent;
    }
    /**
     * Login button handler
     */
    @FXML
    protected void loginButton(ActionEvent event){
        String email = useridField.getText();   //userid field
        String pass = passwordField.getText();  //password field

        if(CheckUser.canLogin(email, pass)){ //checks id and password against db
            actiontarget.setFill(Color.CORNFLOWERBLUE);
            // The admin is recognised only by the id "koieadmin", in any letter case, and only
            // after the password check has passed; the admin id is never stored in userID.
            if(email.equalsIgnoreCase("koieadmin")) {

                // Listeners get null for the admin and the email for normal users.
                fire(null);

                actiontarget.setText("Administration logged in !");
                myController.setScreen(ScreenLoader.sceneMainAdmin);
            }
            else { 
                userID = email;

                fire(email);

                actiontarget.setText("Welcome back: "+ Query.getUserName(email));
                myController.setScreen(ScreenLoader.sceneMainUser);
            }
        }
        else {
            actiontarget.setFill(Color.BROWN);
            actiontarget.setText("Wrong id(Email address) or password!");
        }    
    }

    /**
     * Register button handler
     */
    @FXML 
    protected void registerButton(ActionEvent event){
        myController.setScreen(ScreenLoader.sceneRegister);
    }

    protected static String getUserID(){
        return userID;
    }

    /**
     * Static and shared by all instances. An ArrayList keeps duplicates, so a listener added twice
     * is called twice, and remove drops only one copy.
     */
    private static List<Listener> listeners = new ArrayList<Listener>();

    public static void add(Listener listener){
        listeners.add(listener);
    }
    public static void remove(Listener listener){
        listeners.remove(listener);
    }

    private void fire(String attribute){
    
        for(Listener listener : listeners){
            listener.fieldChanged(attribute);
        }
    }
}
