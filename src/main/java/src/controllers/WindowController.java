/*
 * Static navigator for the single application window. setStage and setProgram must run first; then
 * each goto method loads an FXML view and makes it the stage's content. replaceSceneContent
 * creates the Scene on first use and afterwards only swaps its root, resizing the stage to fit
 * each time.
 */
package src.controllers;

import javafx.fxml.FXMLLoader;
import javafx.fxml.JavaFXBuilderFactory;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

import src.NtnuKoiene;

public class WindowController {
	
	private static Stage thisStage;
	private static NtnuKoiene program;
	
	public static void setProgram(NtnuKoiene p) {
		program = p;
	}
	
	public static void setStage(Stage stage) {
		thisStage = stage;
	}
	
	public static void showStage() {
		thisStage.show();
	}
	
	private static Parent replaceSceneContent(String fxml) throws Exception {
		// The resource path is resolved against the program's class, so this line throws if
		// setProgram has not been called.
		Parent page = FXMLLoader.load(program.getClass().getResource(fxml), null, new JavaFXBuilderFactory());
		System.out.println("skifta");
		Scene scene = thisStage.getScene();
		if (scene == null) {
			scene = new Scene(page);
			thisStage.setScene(scene);
		} else {
			thisStage.getScene().setRoot(page);
		}
		thisStage.sizeToScene();
		return page;
	}
	
	public static void gotoAdmin() {
		try {
			replaceSceneContent("/gui/admin.fxml");
			System.out.println("gotoAdmin");
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
	}
	
	public static void gotoLogin() {
		try {
			replaceSceneContent("/gui/login.fxml");
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike the other goto methods, a failure here only prints the stack trace, without first
	 * printing the exception.
	 */
	public static void gotoRegister() {
		try {
			replaceSceneContent("/gui/register.fxml");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
