/*
 * SceneController.loadScreen casts each loaded controller to this interface and calls
 * setScreenParent, which lets the controller switch screens.
 */
package ui;

/**
 * Each screen's controller implements this to get the SceneController that shows the screens.
 */
public interface Screens {
    public void setScreenParent(SceneController screenParent);
}
