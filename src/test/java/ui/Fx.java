/*
 * Test helpers for JavaFX. The platform starts once when the class loads, run executes a step on
 * the JavaFX thread and waits for it, and the lookup helpers find nodes of a scene by fx:id and
 * act on them.
 */
package ui;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.TextInputControl;
import javafx.scene.text.Text;

/** Runs test steps on the JavaFX thread and reaches the nodes of a scene by fx:id. */
public class Fx {

	public interface Step {
		void run() throws Exception;
	}

	static {
		Platform.startup(() -> {
		});
		// Keeps the platform running after a test's window closes, so later tests can still post
		// steps.
		Platform.setImplicitExit(false);
	}

	public static void run(Step step) throws Exception {
		CompletableFuture<Void> done = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				step.run();
				done.complete(null);
			} catch (Throwable t) {
				done.completeExceptionally(t);
			}
		});
		// Waits up to 60 seconds; a failure or exception in the step is rethrown here, wrapped in
		// an ExecutionException, so it fails the calling test.
		done.get(60, TimeUnit.SECONDS);
	}

	@SuppressWarnings("unchecked")
	public static <T extends Node> T node(Scene scene, String id) {
		Node n = scene.lookup("#" + id);
		if (n == null) {
			throw new AssertionError("no node #" + id + " on the shown screen");
		}
		// Unchecked cast: a node of the wrong kind fails with a ClassCastException where the
		// caller uses it.
		return (T) n;
	}

	public static void type(Scene scene, String id, String text) {
		// Sets the text directly, without any key events.
		Fx.<TextInputControl>node(scene, id).setText(text);
	}

	public static void click(Scene scene, String id) {
		Fx.<ButtonBase>node(scene, id).fire();
	}

	public static String text(Scene scene, String id) {
		Node n = node(scene, id);
		// Reads Text nodes and text inputs; any other node type fails the cast.
		return n instanceof Text ? ((Text) n).getText() : ((TextInputControl) n).getText();
	}
}
