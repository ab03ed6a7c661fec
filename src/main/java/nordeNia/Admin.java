/*
 * Groups administrator actions. Only the two static delReservation overloads reach the database:
 * they pass their arguments unchanged to Delete.reservation and return its boolean.
 */
package nordeNia;

import db.Delete;

import java.sql.Date;



public class Admin {

	public boolean setVeddugnad (Date tid) {
		return false;
	}

	public String sendeEpost(String epost, String innehold) {
		// Builds a text that names the address, and no mail is sent here.
		return "epost til: " + epost + " NOT SENT !";
	}

	public String getRapport() {
		return null;
	}

	public boolean redigereStatus(boolean alreadyDamaged, boolean alreadyForgotten, boolean alreadyOther) {
		return false;
	}
	

	/**
	 * Matches by user and date alone; the overload below also narrows the deletion to one cabin
	 * id.
	 */
	public static boolean delReservation(String userID, Date date){
		return Delete.reservation(userID, date);
	};

	public static boolean delReservation(String userID, Date date, int koieID) {
		return Delete.reservation(userID, date, koieID);
	};	


	public boolean findUserByEpost(String epost) {
		return false;
	}

	public boolean findUserByfirstName (String firstname) {
		return false;
	}

	public boolean findUserBylastName (String lastname) {
		return false;
	}
	
	
	public String getUserInfor(String epost) {
		return null;
	}
}
