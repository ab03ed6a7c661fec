/*
 * Admin screen for a cabin. Picking a cabin name and a date shows that cabin's free beds for the
 * day, and a list of admin messages lets the admin read one and switch its read status. It extends
 * ReservationController, from which it takes the combo box, date picker, message list and the
 * runListView, initListView and setTexttoTextArea methods it uses or overrides. The cabin name and
 * date are kept in fields so that whichever of the two is set last triggers the bed lookup. The
 * selected message's hytteid and userid are kept so the status methods know which message to
 * update.
 */
package ui;

import db.Message;
import db.Query;

import java.net.URL;
import java.sql.Date;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.ListView;
import javafx.scene.paint.Color;

import nordeNia.KoieUtility;
import nordeNia.MessageType;

public class KoieAdminController extends ReservationController {
	/**
	 * Empty until a cabin is picked; the date handler checks it with KoieUtility.isKoieNameValid
	 * before any lookup.
	 */
	private String koieName =""; 
	/**
	 * Null until a date is picked; the combo box listener looks up free beds only once this is
	 * set.
	 */
	private Date chooseDate;
	/**
	 * Set together with hytteid in setTexttoTextArea and read by the status methods, so a message
	 * must be selected before they run.
	 */
	private String userid;
	private int hytteid;
	
	@FXML private ListView<String> listViewMessage =new ListView<String>();
	/**
	 * Initializes the controller class. 
	 * the first method is called automatically when FXML is loaded, to set the GUI
	 */
	@Override

	public void initialize(URL location, ResourceBundle resources) {
		setKoieComboBox();
		setDatepicker();
		runListView();
	}    
	
	@FXML
	private void toMainAdminButton(ActionEvent event){
		myController.setScreen(ScreenLoader.sceneMainAdmin);
	}

	/**
	 * Sets the Hytteid Combobox.
	 * Names are copied from arrayList and converted into Koie names
	 */
	private void setKoieComboBox(){
		koieComboBoxField.getItems().addAll(koieList);
		koieComboBoxField.setPromptText("Koie Navn");
		koieComboBoxField.setEditable(true);
		koieComboBoxField.valueProperty().addListener(new ChangeListener<String>(){
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				koieName = newValue;
				setkoieInfor(KoieUtility.getkoieid(koieName));
				// Beds are shown here only if a date was already picked; otherwise the date
				// handler shows them once a date is chosen.
				if(chooseDate!=null){
					k3actiontarget.setText(""+Query.getKoie(KoieUtility.getkoieid(koieName), chooseDate).getAviliableBed());
				}
			}
			
		});
	}

	/**
	 * Sets the DatePicker.
	 * which determinates the day you stay at the cabin
	 */
	private void setDatepicker(){
		datePickerField.setPromptText("Select Date:");
		datePickerField.setOnAction(new EventHandler<ActionEvent>(){
			@Override
			public void handle(ActionEvent event) {
				chooseDate = KoieUtility.localDatetosqlDate(datePickerField.getValue());
				if(KoieUtility.isKoieNameValid(koieName)){
					k3actiontarget.setText(""+Query.getKoie(KoieUtility.getkoieid(koieName), chooseDate).getAviliableBed());
					setkoieInfor(KoieUtility.getkoieid(koieName));
				}
			}
		});
	}

	@Override
	/**
	 * Initializes listview with Messages
	 */
	protected void initListView() {
		messages = Message.getAdminAllMessages();
		itemList=new ArrayList<String>(messages.size());
	}
	
	@Override
	/**
	 * Sets the text in Texfied to the selected object.
	 * From the admin messages gets the selected MessageType object
	 */
	protected void setTexttoTextArea(){
		// The message number is read from the first five characters of the selected row, keeping
		// digits only, and made zero-based: "12. Hi" gives "12. H", then "12", then index 11.
		int index = Integer.parseInt(changedNewValue.substring(0, 5).replaceAll("[^0-9]", ""))-1;
		MessageType m = Message.getAdminAllMessages().get(index);
		messageTextArea.clear();
		messageTextArea.setText(m.toStringDetail());
		actiontargetMessageStatus.setFill(Color.TURQUOISE);
		actiontargetMessageStatus.setText(m.getStatus()+" read");
		
		// The same index is used on the messages field filled by initListView, so both lists must
		// be in the same order.
		hytteid=messages.get(index).getHytteid();
		userid =messages.get(index).getUserid();
	}
	
	/**
	 * Sets the message status to admin as "READ"
	 */
	@Override
	protected String setMessageStatustoRead(){
		// false marks the message as read and true as unread; createdate comes from
		// ReservationController.
		return Message.setAdminMessageStatus(hytteid, userid, createdate, false);
	}
	
	/**
	 * Sets the message status to admin as "UNREAD"
	 */
	@Override
	protected String setMessageStatustoUnRead(){
		runListView();
		return Message.setAdminMessageStatus(hytteid, userid, createdate, true);
	}
}
