package edu.garvenex.pfc.j2ee.jalonsod.mtp.config;

/**
 * Integer configuration parameter; the datatype text must be "integer" in any letter case.
 */
public class IntegerParameter extends Parameter {
	public Integer defaultValue;

	/**
	 * Client cannot initialize this attributes directly.
	 * @param name
	 * @param datatype
	 * @param required
	 * @param validateMethod
	 * @param copyToModel
	 * @param modelAttribute
	 * @param defaultValue
	 * @throws ConfiguratorException
	 */
	protected IntegerParameter(String name, String datatype, boolean required, Validation validateMethod, boolean copyToModel, String modelAttribute, String defaultValue) throws ConfiguratorException {
		super(name, datatype, required, validateMethod, copyToModel, modelAttribute);
		
		if (!datatype.equalsIgnoreCase("integer")) {
			// TODO: Log error with a message
			throw new ConfiguratorException("Cannot instantiate integer parameter with datatype " + datatype);
		}
		
		try {
			if ((defaultValue != null) && (!defaultValue.equals(""))) {
				// Values outside the int range, or text like "1.5", throw NumberFormatException
				// and become a ConfiguratorException.
				this.setDefaultValue(Integer.parseInt(defaultValue));
			} else {
				this.setDefaultValue(null);
			}
		} catch (Exception e) {
			// TODO: Log error with a message
			throw new ConfiguratorException("Error setting default value for parameter " + name + " with datatype " + datatype);
		}
	}

	@Override
	public Integer getDefaultValue() {
		return this.defaultValue;
	}

	@Override
	public void setDefaultValue(Object defaultValue) {
		// Narrows the generic setter; a value that is not an Integer throws ClassCastException.
		this.setDefaultValue((Integer)defaultValue);
	}
	public void setDefaultValue(Integer defaultValue) {
		this.defaultValue = defaultValue;
	}

	/* (non-Javadoc)
	 * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Parameter#getDatatypeReference()
	 */
	@Override
	public Class<?> getDatatypeReference() {
		return Integer.class; 			
	}
	
}
