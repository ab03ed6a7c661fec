/*
 * Static report entry points called by User; each takes the reporting user's id and a text, and
 * all three return false.
 */
package nordeNia;

public class UserReport{
	public static boolean damaged (String userID, String things) {
		return false;
	};

	public static boolean forgotten (String userID, String things){
		return false;
	};
	
	public static boolean other (String userID, String issues){
		return false;
	};
}
