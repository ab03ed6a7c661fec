/*
 * JavaFX entry point: main calls launch, which creates this Application and passes the primary
 * stage to start.
 */
package src;

import java.io.IOException;

import javafx.application.Application;
import javafx.stage.Stage;

import src.controllers.WindowController;

public class NtnuKoiene extends Application {
	
	private Stage stage;
	
	@Override
	public void start(Stage primaryStage) throws IOException {
		stage = primaryStage;
		
		// Stage and program must be registered before gotoLogin, because WindowController resolves
		// views through this class and places them on that stage.
		WindowController.setStage(stage);
		WindowController.setProgram(this);
		WindowController.gotoLogin();
		WindowController.showStage();
	}
	
	public static void main(String[] args) {
		launch(args);
	}
}
