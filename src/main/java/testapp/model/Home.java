/*
 * Model class whose run method always returns the fixed result OK.
 */
package testapp.model;

public class Home {
    public String run() {
    	return "OK";
    }
}
