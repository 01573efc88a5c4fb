/*
 * Configuration parameter of date datatype that also stores the format mask used to turn its
 * default value text into a Date. The constructor requires a mask and a datatype equal to "Date"
 * ignoring case, then parses the default with that mask; a failed check raises
 * ConfiguratorException.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.config;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.MTPUtils;

import java.util.Date;

public class DateParameter extends Parameter {
	private Date defaultValue;
	private String dateFormat;

	/**
	 * Client cannot initialize this attributes directly.
	 * @param name
	 * @param datatype
	 * @param required
	 * @param validateMethod
	 * @param copyToModel
	 * @param modelAttribute
	 * @param dateFormat
	 * @param defaultValue
	 * @throws ConfiguratorException
	 */
	protected DateParameter(String name, String datatype, boolean required, Validation validateMethod, boolean copyToModel, String modelAttribute, String dateFormat, String defaultValue) throws ConfiguratorException {
		super(name, datatype, required, validateMethod, copyToModel, modelAttribute);
		
		// A null mask fails here with a message naming no parameter; an empty mask passes on to
		// setDateFormat, which rejects it.
		if (dateFormat == null) {
			throw new ConfiguratorException("Date parameter must have format mask");
		}
		
		this.setDateFormat(dateFormat);
		

		// Checked after the mask is stored, so a wrong datatype fails even when the mask is valid.
		if (!datatype.equalsIgnoreCase("Date")) {
			// TODO: Log error with a message
			throw new ConfiguratorException("Cannot instantiate date parameter with datatype " + datatype);
		}
		
		try {
			if ((defaultValue != null) && (!defaultValue.equals(""))) {
				// MTPUtils.parseDate returns null instead of throwing when the text does not fit
				// the mask, so a default of "abc" leaves the default null without an error.
				this.setDefaultValue(MTPUtils.parseDate(defaultValue, dateFormat));			
			} else {
				this.setDefaultValue(null);
			}
		} catch (Exception e) {
			// TODO: Log error with a message
			throw new ConfiguratorException("Error setting default value for parameter " + name + " with datatype " + datatype);
		}
	}

	@Override
	public Date getDefaultValue() {
		return defaultValue;
	}

	@Override
	public void setDefaultValue(Object defaultValue) {
		this.setDefaultValue((Date)defaultValue);
		
	}
	
	public void setDefaultValue(Date defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	/**
	 * Reads this.name, which the superclass constructor has already set by the time the
	 * constructor calls this.
	 */
	public void setDateFormat(String dateFormat) throws ConfiguratorException {
		if ((dateFormat == null) || (dateFormat.equals(""))) {
			throw new ConfiguratorException("Parameter element " + this.name +" has null or empty date format");
		} else {
			this.dateFormat = dateFormat;
		}
	}
	
	/* (non-Javadoc)
	 * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Parameter#getDatatypeReference()
	 */
	@Override
	public Class<?> getDatatypeReference() {
		return Date.class; 			
	}

	@Override
	public String toString() {
		return "DateParameter ["
				+ "name=" + this.name 
				+ ", datatype=" + this.datatype 
				+ ", required=" + this.required 
				+ ", validateMethod=" + this.validateMethod 
				+ ", copyToModel=" + this.copyToModel 
				+ ", modelAttribute=" + this.modelAttribute 
				+ ", defaultValue=" + this.defaultValue
				+ ", dateFormat=" + this.dateFormat 
				+ "]";
	}
	
}
