package edu.garvenex.pfc.j2ee.jalonsod.mtp.config;

/**
 * Boolean configuration parameter; the datatype text must be "boolean" in any letter case.
 */
public class BooleanParameter extends Parameter {

	Boolean defaultValue;
	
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
	protected BooleanParameter(String name, String datatype, boolean required, Validation validateMethod, boolean copyToModel, String modelAttribute, String defaultValue) throws ConfiguratorException {
		super(name, datatype, required, validateMethod, copyToModel, modelAttribute);
		
		if (!datatype.equalsIgnoreCase("boolean")) {
			// TODO: Log error with a message
			throw new ConfiguratorException("Cannot instantiate boolean parameter with datatype " + datatype);
		}
		
		try {
			// Null or empty default means no default. Boolean.parseBoolean never throws, so any
			// text other than "true" in any case becomes false.
			if ((defaultValue != null) && (!defaultValue.equals(""))) {
				this.setDefaultValue(Boolean.parseBoolean(defaultValue));
			} else {
				this.setDefaultValue(null);
			}
		} catch (Exception e) {
			// TODO: Log error with a message
			throw new ConfiguratorException("Error setting default value for parameter " + name + " with datatype " + datatype);
		}
	}

	@Override
	public Boolean getDefaultValue() {
		return defaultValue;
	}

	@Override
	public void setDefaultValue(Object defaultValue) {
		// Narrows the generic setter; a value that is not a Boolean throws ClassCastException.
		this.setDefaultValue((Boolean)defaultValue);
	}
	public void setDefaultValue(Boolean defaultValue) {
		this.defaultValue = defaultValue;
	}

	/* (non-Javadoc)
	 * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Parameter#getDatatypeReference()
	 */
	@Override
	public Class<?> getDatatypeReference() {
		return Boolean.class; 
	}
	
}
