/*
 * Plain data holder for one user row, with a getter and setter for each column; Query.getPerson
 * fills one in the tests. The user id holds the email, and pass holds the stored hashed form
 * rather than the typed password, as the tests check. Mobile and postcode are kept as int.
 */
package nordeNia;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * One row of the user table; the user id is the email.
 */
public class Person {
	private String firstname;
	private String surname;
	/**
	 * The email, which also serves as the login name.
	 */
	private String userID;
	private int mobile;
	/**
	 * The stored form, whose part before the first colon is the Base64 salt that
	 * CheckUser.canLogin reads.
	 */
	private String pass;
	private String gender;
	private Date birth;
	private String address;
	private int postcode;
	private String country;
	/**
	 * When the row was created; the tests only check that it is filled.
	 */
	private Timestamp createdate;

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public int getMobile() {
		return mobile;
	}

	public void setMobile(int mobile) {
		this.mobile = mobile;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public Date getBirth() {
		return birth;
	}

	public void setBirth(Date birth) {
		this.birth = birth;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getPostcode() {
		return postcode;
	}

	public void setPostcode(int postcode) {
		this.postcode = postcode;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public Timestamp getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Timestamp createdate) {
		this.createdate = createdate;
	}
}
