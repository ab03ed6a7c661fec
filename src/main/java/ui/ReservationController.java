/*
 * JavaFX controller for the user's reservation screen. Changing the koie box or the date picker
 * reruns showKoie, which shows the koie's details and, once both are set, its free beds on that
 * date. The reserve, cancel and report buttons act on the same koie and date, for the user id set
 * by fieldChanged. runListView rebuilds the message list from Message.getUserMessages; choosing an
 * entry stores its creation time in createdate, which the read and unread buttons then pass as the
 * key of the message to mark.
 */
package ui;

import db.Delete;
import db.Message;
import db.Query;

import java.net.URL;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.ListView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;

import nordeNia.Koie;
import nordeNia.KoieUtility;
import nordeNia.MessageType;
import nordeNia.Reservation;

/**
 * FXML Controller class
 * The user's reservation screen: choose a koie and a date to see its details and free beds,
 * reserve or cancel beds there, report on it to the administrator and read the messages
 * from the administrator.
 * @see KoieAdminController for the administrator's koie screen
 */
public class ReservationController implements Initializable, Screens, Listener {

    /**
     * Set through setScreenParent when SceneController loads the screen; used to switch back to
     * the main user screen.
     */
    SceneController myController;
    private String userID;

    /**
     * Filled by the constructor before the FXML fields exist, then copied into the combo box by
     * initialize.
     */
    protected ArrayList<String> koieList = new ArrayList<String>();
    /**
     * The messages behind the list entries, in the same order, so entry i shows messages.get(i).
     */
    protected ArrayList<MessageType> messages;
    protected ArrayList<String> itemList;
    /**
     * Text of the last chosen entry; setTexttoTextArea reads the message number back out of its
     * first five characters.
     */
    protected String changedNewValue;
    /**
     * Creation time of the chosen message, the key the read and unread buttons send; it keeps its
     * old value when the selection is cleared.
     */
    protected Timestamp createdate;

    @FXML protected ComboBox<String> koieComboBoxField;
    @FXML protected DatePicker datePickerField;
    @FXML protected Text k3actiontarget;
    @FXML protected TextArea koieInforTextArea;
    @FXML protected ListView<String> listViewMessage;
    @FXML protected TextArea messageTextArea;
    @FXML protected Text actiontargetMessageStatus;

    @FXML private TextField bedField;
    @FXML private TextArea reportTextArea;
    @FXML private Text actiontarget;

    /**
     * Runs on every selection change, including the null sent when the selection is cleared; only
     * a real entry updates createdate and the text area.
     */
    private ChangeListener<String> messageChosen = (observable, oldValue, newValue) -> {
        changedNewValue = newValue;
        if (newValue != null) {
            createdate = messages.get(listViewMessage.getSelectionModel().getSelectedIndex()).getCreatedate();
            setTexttoTextArea();
        }
    };

    public ReservationController() {
        // Names for koie ids 1 to 23, the range Query.getKoieName accepts; loading the screen
        // costs one query per name.
        for (int id = 1; id <= 23; id++) {
            koieList.add(Query.getKoieName(id));
        }
    }

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Registering with LoginController lets the login call fieldChanged with the id of whoever
        // logs in.
        LoginController.add(this);
        koieComboBoxField.getItems().addAll(koieList);
        // A new koie and a picked date both refresh the details and the free-bed count.
        koieComboBoxField.valueProperty().addListener((observable, oldValue, newValue) -> showKoie());
        datePickerField.setOnAction(event -> showKoie());
    }

    @Override
    public void setScreenParent(SceneController screenParent) {
        myController = screenParent;
    }

    /**
     * The login tells who logged in: null for the administrator.
     */
    @Override
    public void fieldChanged(String attribute) {
        if (attribute != null) {
            userID = attribute;
            runListView();
        }
    }

    /**
     * 0 when nothing, or an unknown name, is chosen; the callers treat 0 as no koie.
     */
    private int chosenKoie() {
        return KoieUtility.getkoieid(koieComboBoxField.getValue());
    }

    private Date chosenDate() {
        // Null while the picker is empty, so the conversion is never handed null.
        return datePickerField.getValue() == null ? null : KoieUtility.localDatetosqlDate(datePickerField.getValue());
    }

    private void showKoie() {
        int id = chosenKoie();
        Date date = chosenDate();
        setkoieInfor(id);
        // The details update on a koie change alone, but free beds need a date because they are
        // counted per date.
        if (id > 0 && date != null) {
            // Total beds less the beds reserved that date; the figure is not clamped, so an
            // overbooked koie shows a negative number.
            k3actiontarget.setText("" + Query.getKoie(id, date).getAviliableBed());
        }
    }

    /**
     * Shows the details of the koie with this id.
     */
    protected void setkoieInfor(int koieid) {
        // When Query.getKoie returns null, the text area keeps showing the previous koie.
        Koie k = Query.getKoie(koieid);
        if (k != null) {
            koieInforTextArea.setText("Name:\t\t" + k.getNavn() + "\nTerrain:\t\t" + k.getTerrain() + "\nHeight:\t\t"
                    + k.getHeight() + " m\nBeds:\t\t" + k.getTotalBed() + "\nGPS:\t\t\t" + k.getGps()
                    + "\nMap sheet:\t" + k.getMapsheet());
        }
    }

    private void showResult(boolean ok, String text) {
        actiontarget.setFill(ok ? Color.CORNFLOWERBLUE : Color.RED);
        actiontarget.setText(text);
    }

    /**
     * Reserve button: reserves the number of beds at the chosen koie and date
     */
    @FXML
    protected void reserveButton(ActionEvent event) {
        int id = chosenKoie();
        Date date = chosenDate();
        String beds = bedField.getText();
        // Checks run in order and stop at the first failure, so a missing koie or date is reported
        // before a bad bed count.
        if (id < 1 || date == null) {
            showResult(false, "Choose a koie and a date!");
        } else if (!KoieUtility.isInteger(beds) || Integer.parseInt(beds) < 1) {
            showResult(false, "Number of beds has to be a positive integer!");
        } else if (Reservation.reserve(userID, date, id, Integer.parseInt(beds))) {
            showResult(true, "Reserved " + beds + " bed(s) at " + koieComboBoxField.getValue() + " on " + date);
            // Refreshes the free-bed count so that it includes the beds just reserved.
            showKoie();
        } else {
            showResult(false, "Reservation failed!");
        }
    }

    /**
     * Cancel button: deletes the user's reservation at the chosen koie and date
     */
    @FXML
    protected void cancelReservationButton(ActionEvent event) {
        // Nothing is checked first: any false result, including one caused by a missing koie or
        // date, is reported as no reservation.
        if (Delete.reservation(userID, chosenDate(), chosenKoie())) {
            showResult(true, "Reservation at " + koieComboBoxField.getValue() + " on " + chosenDate() + " cancelled");
            showKoie();
        } else {
            showResult(false, "You have no reservation at this koie on this date!");
        }
    }

    /**
     * Send report button: sends the report on the chosen koie and date to the administrator
     */
    @FXML
    protected void sendReportButton(ActionEvent event) {
        // toAdmin returns succeed or an error text, which is shown as it is; with no koie chosen
        // the id is 0, which toAdmin refuses.
        String result = Message.toAdmin(chosenKoie(), userID, chosenDate(), reportTextArea.getText());
        if (result.equals("succeed")) {
            showResult(true, "Report sent to the administrator!");
            // Cleared only on success, so a refused report can be edited and sent again.
            reportTextArea.clear();
        } else {
            showResult(false, result);
        }
    }

    @FXML
    protected void toMainUserButton(ActionEvent event) {
        myController.setScreen(ScreenLoader.sceneMainUser);
    }

    @FXML
    protected void showMessagesButton(ActionEvent event) {
        runListView();
    }

    @FXML
    protected void messageReadButton(ActionEvent event) {
        // Shows the status text that Message returns, for example mark as read: succeed.
        actiontargetMessageStatus.setText("mark as read: " + setMessageStatustoRead());
    }

    @FXML
    protected void messageUnreadButton(ActionEvent event) {
        actiontargetMessageStatus.setText("mark as unread: " + setMessageStatustoUnRead());
    }

    /**
     * Fills the list with the messages, numbered from 1.
     */
    protected void runListView() {
        initListView();
        for (int i = 0; i < messages.size(); i++) {
            // The number is left-justified in five characters, so message 3 becomes 3 plus four
            // spaces, followed by the message's short form.
            itemList.add(String.format("%-5s%s", i + 1, messages.get(i)));
        }
        // Removing first keeps exactly one listener however often this runs, and keeps the
        // listener quiet while the items are replaced.
        listViewMessage.getSelectionModel().selectedItemProperty().removeListener(messageChosen);
        listViewMessage.getItems().setAll(itemList);
        listViewMessage.getSelectionModel().selectedItemProperty().addListener(messageChosen);
    }

    /**
     * Initializes listview with the user's messages
     */
    protected void initListView() {
        // true asks for all of the user's messages, read or not; the tests show that false gives
        // only the unread ones.
        messages = Message.getUserMessages(userID, true);
        itemList = new ArrayList<String>(messages.size());
    }

    /**
     * Shows the chosen message and its read status.
     */
    protected void setTexttoTextArea() {
        // Turns the entry back into an index: 12 followed by spaces gives 12, then index 11; this
        // holds for numbers of up to five digits.
        int index = Integer.parseInt(changedNewValue.substring(0, 5).replaceAll("[^0-9]", "")) - 1;
        MessageType m = messages.get(index);
        messageTextArea.clear();
        messageTextArea.setText(m.toStringDetail());
        actiontargetMessageStatus.setFill(Color.TURQUOISE);
        // getStatus gives NOT or is, as in the tests, so the line reads NOT read or is read.
        actiontargetMessageStatus.setText(m.getStatus() + " read");
    }

    protected String setMessageStatustoRead() {
        // false marks the message with this creation time as read and true marks it unread;
        // createdate is null until a message has been chosen.
        return Message.setUserMessageStatus(userID, createdate, false);
    }

    protected String setMessageStatustoUnRead() {
        return Message.setUserMessageStatus(userID, createdate, true);
    }
}
