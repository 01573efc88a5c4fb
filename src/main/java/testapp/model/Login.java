/*
 * Login model holding user and pass values, with run and checkLogin methods that both succeed
 * unconditionally; every method logs a fine-level message.
 */
package testapp.model;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Login {
	private static final Logger logger = Logger.getLogger("edu.garvenex.pfc.j2ee.jalonsod.mtp");
	
	private String user;
	private String pass;

	public Login() {
		// Sets the level on the logger shared under this name, so creating any Login enables
		// FINEST output for all code using that logger.
		logger.setLevel(Level.FINEST);
	}
	
	public String run(RequestData d) {
		logger.fine("run method called");
    	return "OK";
    }
	
	public boolean checkLogin() {
		logger.fine("checkLogin called");
		return true;
	}

	public String getUser() {
		logger.fine("getUser returns " + this.user);
		return user;
	}
	
	public void setUser(String user) {
		logger.fine("setUser sets " + user);
		this.user = user;
	}
	
	public String getPass() {
		// For the password only the call is logged, not the value, unlike getUser.
		logger.fine("getPass called");
		return pass;
	}
	
	public void setPass(String pass) {
		logger.fine("setPass called");
		this.pass = pass;
	}
	
}
