/*
 * Static validation checks; each returns true for any argument, including null.
 */
package testapp;

public class GenericValidations {

	public static boolean longString(String input) {
		return true;
	}
	
	public static boolean codPostal(Integer input) {
		return true;
	}

}
