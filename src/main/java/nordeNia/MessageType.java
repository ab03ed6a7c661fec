/*
 * Represents a message from a user with a read flag, optionally tied to a cabin id and a date.
 * getStatus turns the flag into a word that both text renderings embed. toStringDetail picks its
 * layout by whether date is null. toString gives a short list label built from the creation
 * timestamp and the start of the message.
 */
package nordeNia;

import java.sql.Date;
import java.sql.Timestamp;

public class MessageType {
		
	private String message;
	private String userid;
	private Timestamp createdate;
	private boolean unread;
	private int hytteid;
	private Date date;
	
	public MessageType(String message, String userid, Timestamp createdate, boolean unread, int hytteid, Date date) {
		this.message = message;
		this.userid = userid;
		this.createdate = createdate;
		this.unread = unread;
		this.hytteid = hytteid;
		this.date = date;
	}
	
	/**
	 * The short form leaves hytteid 0 and date null, which makes toStringDetail choose the plain
	 * message layout.
	 */
	public MessageType(String message, String userid, Timestamp createdate, boolean unread) {
		this.message = message;
		this.userid = userid;
		this.createdate = createdate;
		this.unread = unread;
		this.hytteid = 0;
		this.date = null;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public Timestamp getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Timestamp createdate) {
		this.createdate = createdate;
	}

	public boolean isUnread() {
		return unread;
	}

	public void setUnread(boolean unread) {
		this.unread = unread;
	}

	public int getHytteid() {
		return hytteid;
	}

	public void setHytteid(int hytteid) {
		this.hytteid = hytteid;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
	
	/**
	 * Unread gives "NOT" and read gives "is"; the callers append a suffix, producing phrases such
	 * as "NOT read" or "is done!".
	 */
	public String getStatus(){
		if (unread)
			return "NOT";
		else
			return "is";
	}

	/**
	 * A null date marks a general message. Otherwise the cabin and date lines are added and the
	 * status is worded as an issue being done.
	 */
	public String toStringDetail(){
		if (date == null)
			return "Message:\n" + message + "\n\n" +  "userid:\t\t" + userid
				+ "\nCreate Date:\t\t" + createdate + "\nMessage status:\t\t\t" + getStatus()
				 + " read";
		else
			return "Message:\n" + message + "\n\n" +  "userid:\t\t" + userid
				+ "\nhytteid:\t\t" + hytteid + "\ndate:\t\t\t" + date + "\ncreatedate:\t" + createdate
				+ "\nIssue status:\t" + getStatus() + " done!"; 
	}
	
	@Override
	public String toString() {
		
		String s;
		
		// Only the text before the first newline is used, so a message that starts with a newline
		// yields an empty label.
		if (message.contains("\n"))
			s = message.substring(0, message.indexOf("\n"));
		else 
			s = message;
		
		
		// Cuts the label to 7 characters, so "Broken window" becomes "Broken ".
		if (s.length() > 7)
			return "" + createdate + "  :  " +  s.substring(0, 7);
		else
			return "" + createdate + "  :  " +  s;
			
	}
	
	
}
