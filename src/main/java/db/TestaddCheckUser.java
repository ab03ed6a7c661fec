/*
 * Registers one sample user through AddUser.addUser and prints the returned message. The values
 * pass every validation check, so the outcome depends on the database and on whether the email is
 * already registered.
 */
package db;

import java.sql.Date;

public class TestaddCheckUser {

public static void main(String[] args) {
	
	
	
	String firstname = "Test";
	String surname = "Person";
	int mobile = 938699;
	String pass = "1234";
	String gender = "Male";
	String email = "test@mail.example";
		
	//Date(int year, int month, int day)
	Date birth = new Date(100,3,20);
	
	String address = "Trondheim";
	int postcode = 7028;
	String country = "Norway";
	
	// The Date constructor counts years from 1900 and months from zero, so birth is 20 April 2000.
	System.out.println(  AddUser.addUser(firstname, surname, mobile, pass, gender, email, birth, address, postcode, country ));
	
	
}
}
