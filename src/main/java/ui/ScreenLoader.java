/*
 * JavaFX entry point. main launches the application, and start builds one SceneController, loads
 * all six screens into it under the name constants, then shows the login screen in a 900 by 650
 * window. Screens are switched later by passing one of these constants to setScreen.
 */
package ui;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Starts the program: loads the six screens into one SceneController and shows the login screen.
 */
public class ScreenLoader extends Application {

    /**
     * Keys into the SceneController's map; controllers switch with the same constants, as
     * ReservationController does with sceneMainUser, so each must match the name used at load.
     */
    public static final String sceneLogin = "login";
    public static final String sceneRegister = "register";
    public static final String sceneMainUser = "mainUser";
    public static final String sceneMainAdmin = "mainAdmin";
    public static final String sceneKoieAdmin = "koieAdmin";
    public static final String sceneReservation = "reservation";

    @Override
    public void start(Stage primaryStage) throws Exception {
        SceneController mainContainer = new SceneController();
        mainContainer.loadScreen(sceneLogin, "/ui/Login.fxml");
        mainContainer.loadScreen(sceneRegister, "/ui/Register.fxml");
        mainContainer.loadScreen(sceneMainUser, "/ui/MainUser.fxml");
        mainContainer.loadScreen(sceneMainAdmin, "/ui/MainAdmin.fxml");
        mainContainer.loadScreen(sceneKoieAdmin, "/ui/KoieAdmin.fxml");
        // Every screen and its controller is created here before anything is shown, so the
        // reservation screen's koie name queries run at startup.
        mainContainer.loadScreen(sceneReservation, "/ui/Reservation.fxml");
        mainContainer.setScreen(sceneLogin);

        primaryStage.setTitle("Koie reservation");
        primaryStage.setScene(new Scene(mainContainer, 900, 650));
        primaryStage.show();
    }

    public static void main(String[] args) {
        launch(args);
    }
}
