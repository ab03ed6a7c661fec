/*
 * Static front over the db package for reservations. reserve and hasReservation delegate directly.
 * The read side fetches a user's bookings and splits them into past and upcoming lists by
 * comparing each date with the current date.
 */
package nordeNia;

import db.Insert;
import db.Query;

import java.sql.Date;
import java.util.ArrayList;

public class Reservation {
	
	/**
	 * Both lists are shared static state that every organizeReservations call empties and refills,
	 * so a list returned earlier changes on the next call.
	 */
	private static ArrayList<Booking> oldReservations = new ArrayList<>();
	private static ArrayList<Booking> newReservations = new ArrayList<>();
	
	public static boolean reserve(String userID, Date date, int koieID, int bed) {
		return Insert.reserve(userID, date, koieID, bed);
	}
	
	public static boolean hasReservation(String userID, Date date) {
		return Query.hasReservation(userID, date);
	}
	
	public static boolean hasReservation(String userID, Date date, int koieID) {
		return Query.hasReservation(userID, date, koieID);
	}

	private static void organizeReservations(String email) {
		ArrayList<Booking> bookings = Query.getReservations(email);
		
		oldReservations.clear();
		newReservations.clear();
		for(Booking booking : bookings) {
			// Only a date strictly before the current date counts as old; an equal or later date
			// goes to newReservations.
			if (booking.getDate().before((KoieUtility.getcurrentDate())))
				oldReservations.add(booking);
			else
				newReservations.add(booking);
		}
	}
	
	public static ArrayList<Booking> getOldReservation(String email) {
		organizeReservations(email);
		return oldReservations;
	}
	
	public static ArrayList<Booking> getNewReservation(String email) {
		organizeReservations(email);
		return newReservations;
	}
	
	/**
	 * Appends each booking's toString followed by a newline; an empty list gives an empty string.
	 */
	public static String getReservationsAsString(ArrayList<Booking> bookings) {
		String s = "";
		
		for (Booking booking : bookings) {
			s += booking.toString() + "\n";
		}
		
		return s;	
	}
}
