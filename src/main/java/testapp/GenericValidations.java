package testapp;

public class GenericValidations {

	/**
	 * This accepts every input.
	 */
	public boolean longString(String input) {
		return true;
	}
	
	/**
	 * This accepts every postal code value.
	 */
	public boolean codPostal(int input) {
		return true;
	}

}
