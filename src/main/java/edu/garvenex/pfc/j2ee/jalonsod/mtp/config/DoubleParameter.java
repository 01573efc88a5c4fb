package edu.garvenex.pfc.j2ee.jalonsod.mtp.config;

/**
 * Double configuration parameter; the datatype text must be "double" in any letter case.
 */
public class DoubleParameter extends Parameter {
	private Double defaultValue;
	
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

	protected DoubleParameter(String name, String datatype, boolean required, Validation validateMethod, boolean copyToModel, String modelAttribute, String defaultValue) throws ConfiguratorException {
		super(name, datatype, required, validateMethod, copyToModel, modelAttribute);
		
		if (!datatype.equalsIgnoreCase("double")) {
			// TODO: Log error with a message
			throw new ConfiguratorException("Cannot instantiate double parameter with datatype " + datatype);
		}
		
		try {
			if ((defaultValue != null) && (!defaultValue.equals(""))) {
				// Text such as "abc" makes parseDouble throw NumberFormatException, reported as a
				// ConfiguratorException.
				this.setDefaultValue(Double.parseDouble(defaultValue));
			} else {
				this.setDefaultValue(null);
			}
		} catch (Exception e) {
			// TODO: Log error with a message
			throw new ConfiguratorException("Error setting default value for parameter " + name + " with datatype " + datatype);
		}
	}

	@Override
	public Double getDefaultValue() {
		return defaultValue;
	}

	@Override
	public void setDefaultValue(Object defaultValue) {
		// Narrows the generic setter; a value that is not a Double throws ClassCastException.
		this.setDefaultValue((Double)defaultValue);
	}
	public void setDefaultValue(Double defaultValue) {
		this.defaultValue = defaultValue;
	}

	/* (non-Javadoc)
	 * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Parameter#getDatatypeReference()
	 */
	@Override
	public Class<?> getDatatypeReference() {
		return Double.class; 			
	}
	
}
