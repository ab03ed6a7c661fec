/*
 * Plain holder for one reservation row, filled through its setters; only the date is read back,
 * and toString builds the line shown in the reservation lists.
 */
package nordeNia;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * One row of the reservation table: who booked how many beds at which koie on which date.
 */
public class Booking {
	private String email;
	private Date date;
	private Timestamp time;
	private int koieid;
	private int bed;

	public void setEmail(String email) {
		this.email = email;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setTime(Timestamp time) {
		this.time = time;
	}

	public void setKoieid(int koieid) {
		this.koieid = koieid;
	}

	public void setBed(int bed) {
		this.bed = bed;
	}

	/**
	 * One line of the reservation areas on the main screens.
	 */
	@Override
	public String toString() {
		// For example date 2030-01-05, koie 5 and 3 beds give 2030-01-05  koie 5  beds: 3 followed
		// by the booking time without fractional seconds.
		return date + "  koie " + koieid + "  beds: " + bed + "  (booked " + KoieUtility.formatToString(time) + ")";
	}
}
