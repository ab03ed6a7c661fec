/*
 * Prints 12 padded to five characters, then parses "1    " as 1 after stripping non-digits.
 */
package db;

public class Test {

	public static void main(String[] args) {

		String s = String.format("%-5s%s", 12, "alskflsadfj;lajf");
		System.out.println(s);

		String str = "1    ";

		System.out.println(Integer.parseInt(str.replaceAll("[^0-9]", "")));

	}

}
