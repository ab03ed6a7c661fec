/*
 * A StackPane that keeps every loaded screen by name and shows one at a time; loadScreen must have
 * run for a name before setScreen can show it.
 */
package ui;

import java.util.HashMap;

import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.layout.StackPane;

/**
 * Holds the loaded screens by name and shows one of them at a time.
 */
public class SceneController extends StackPane {

    private HashMap<String, Node> screens = new HashMap<String, Node>();

    /**
     * Loads a screen's FXML and hands this SceneController to its controller.
     */
    public void loadScreen(String name, String resource) throws Exception {
        FXMLLoader loader = new FXMLLoader(getClass().getResource(resource));
        // Loading runs the screen controller's constructor and initialize; the controller must
        // implement Screens, or the cast below fails.
        Parent screen = loader.load();
        ((Screens) loader.getController()).setScreenParent(this);
        screens.put(name, screen);
    }

    public void setScreen(String name) {
        // Swaps in the stored node rather than a new one, so a screen keeps what was typed into it
        // when it is shown again.
        getChildren().setAll(screens.get(name));
    }
}
