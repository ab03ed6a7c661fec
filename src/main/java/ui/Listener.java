/*
 * Callback that LoginController fires on each login, passing the user id, or null for the admin.
 */
package ui;

/**
 * This interface is for login to catch username when log in from LoginController
 * for sperate user and admin 
 * */
public interface Listener {
    public void fieldChanged(String attribute);
}
