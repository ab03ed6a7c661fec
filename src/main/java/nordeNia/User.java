/*
 * Wraps a user id and forwards each issue report, together with that id, to the matching
 * UserReport method, returning its result.
 */
package nordeNia;

public class User{
	private String userID;
	
	
	public User(String userID) {
		super();
		this.userID = userID;
	}

	public String getUserInfor() {
		return null;
	}
	
	public boolean reportDamage(String damage){
		return UserReport.damaged (userID, damage);
	};
	
	public boolean reportforgotten(String forgotten){
		return UserReport.forgotten (userID, forgotten);
	};
	
	public boolean reportOtherIssues(String otherIssues){
		return UserReport.other (userID, otherIssues);
	};

	public String getUserID() {
		return userID;
	}
}
