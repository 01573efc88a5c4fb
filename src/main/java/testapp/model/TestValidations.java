/*
 * Model with sixteen wrapper-typed properties grouped by type (String, Boolean, Double, Date,
 * Integer). Each type has a default, a validation and a required variant, plus one extra Date with
 * a format variant, and every property has a plain getter and setter. validate always reports
 * success, run always returns OK, and toString lists every field by name.
 */
package testapp.model;

import java.util.Date;

public class TestValidations {

	/**
	 * All fields are wrapper or reference types, so any property never set stays null rather than
	 * taking a primitive default such as false or 0.
	 */
	private String stringWithDefault;
	private String stringWithValidation;
	private String stringRequired;
	private Boolean booleanWithDefault;
	private Boolean booleanWithValidation;
	private Boolean booleanRequired;
	private Double doubleWithDefault;
	private Double doubleWithValidation;
	private Double doubleRequired;
	private Date dateWithDefault;
	private Date dateWithValidation;
	private Date dateRequired;
	private Date dateWithFormat;
	private Integer integerWithDefault;
	private Integer integerWithValidation;
	private Integer integerRequired;
	
	/**
	 * Returns true without looking at any field, so every combination of values, null included, is
	 * reported as valid.
	 */
	public boolean validate() {
		return true;
	}

	/**
	 * Returns the constant OK whatever the field values are.
	 */
	public String run() {
		return "OK";
	}
	
	public String getStringWithDefault() {
		return stringWithDefault;
	}

	public void setStringWithDefault(String stringWithDefault) {
		this.stringWithDefault = stringWithDefault;
	}

	public String getStringWithValidation() {
		return stringWithValidation;
	}

	public void setStringWithValidation(String stringWithValidation) {
		this.stringWithValidation = stringWithValidation;
	}

	public String getStringRequired() {
		return stringRequired;
	}

	public void setStringRequired(String stringRequired) {
		this.stringRequired = stringRequired;
	}

	public Boolean getBooleanWithDefault() {
		return booleanWithDefault;
	}

	public void setBooleanWithDefault(Boolean booleanWithDefault) {
		this.booleanWithDefault = booleanWithDefault;
	}

	public Boolean getBooleanWithValidation() {
		return booleanWithValidation;
	}

	public void setBooleanWithValidation(Boolean booleanWithValidation) {
		this.booleanWithValidation = booleanWithValidation;
	}

	public Boolean getBooleanRequired() {
		return booleanRequired;
	}

	public void setBooleanRequired(Boolean booleanRequired) {
		this.booleanRequired = booleanRequired;
	}

	public Double getDoubleWithDefault() {
		return doubleWithDefault;
	}

	public void setDoubleWithDefault(Double doubleWithDefault) {
		this.doubleWithDefault = doubleWithDefault;
	}

	public Double getDoubleWithValidation() {
		return doubleWithValidation;
	}

	public void setDoubleWithValidation(Double doubleWithValidation) {
		this.doubleWithValidation = doubleWithValidation;
	}

	public Double getDoubleRequired() {
		return doubleRequired;
	}

	public void setDoubleRequired(Double doubleRequired) {
		this.doubleRequired = doubleRequired;
	}

	/**
	 * Date is mutable and this getter returns the stored object itself, so changing the returned
	 * Date also changes this field.
	 */
	public Date getDateWithDefault() {
		return dateWithDefault;
	}

	/**
	 * Stores the caller's Date reference as given, so later changes to that object show up here.
	 */
	public void setDateWithDefault(Date dateWithDefault) {
		this.dateWithDefault = dateWithDefault;
	}

	public Date getDateWithValidation() {
		return dateWithValidation;
	}

	public void setDateWithValidation(Date dateWithValidation) {
		this.dateWithValidation = dateWithValidation;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public Date getDateWithFormat() {
		return dateWithFormat;
	}

	public void setDateWithFormat(Date dateWithFormat) {
		this.dateWithFormat = dateWithFormat;
	}

	/**
	 * Integer values are boxed: a setter given null stores null, and unboxing a null result from
	 * this getter into int would throw a NullPointerException.
	 */
	public Integer getIntegerWithDefault() {
		return integerWithDefault;
	}

	public void setIntegerWithDefault(Integer integerWithDefault) {
		this.integerWithDefault = integerWithDefault;
	}

	public Integer getIntegerWithValidation() {
		return integerWithValidation;
	}

	public void setIntegerWithValidation(Integer integerWithValidation) {
		this.integerWithValidation = integerWithValidation;
	}

	public Integer getIntegerRequired() {
		return integerRequired;
	}

	public void setIntegerRequired(Integer integerRequired) {
		this.integerRequired = integerRequired;
	}

	@Override
	public String toString() {
		// Fields with no value print as null; for example, a fresh instance gives
		// stringWithDefault=null and so on for all sixteen. Date fields print through
		// Date.toString.
		return "TestValidations [stringWithDefault=" + stringWithDefault + 
				", stringWithValidation=" + stringWithValidation + ", stringRequired=" + stringRequired
				+ ", booleanWithDefault=" + booleanWithDefault + 
				", booleanWithValidation=" + booleanWithValidation + ", booleanRequired=" + booleanRequired
				+ ", doubleWithDefault=" + doubleWithDefault + 
				", doubleWithValidation=" + doubleWithValidation + ", doubleRequired=" + doubleRequired
				+ ", dateWithDefault=" + dateWithDefault + ", dateWithValidation=" + dateWithValidation
				+ ", dateRequired=" + dateRequired + ", dateWithFormat=" + dateWithFormat
				+ ", integerWithDefault=" + integerWithDefault + 
				", integerWithValidation=" + integerWithValidation + ", integerRequired=" + integerRequired + "]";
	}
	
}
