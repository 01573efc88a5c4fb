package edu.garvenex.pfc.j2ee.jalonsod.mtp.config;

/**
 * <p>
 * Representa un elemento &lt;parameter&gt; de tipo String de la configuración.
 * </p>
 * 
 */
public class StringParameter extends Parameter {
	private String defaultValue;

	/**
	 * Construye un nuevo objeto <code>StringParameter</code>.
	 * 
	 * @param name
	 *            nombre lógico del parámetro
	 * @param datatype
	 *            tipo de dato del parámetro
	 * @param required
	 *            indicador de obligatoriedad del parámetro
	 * @param copyToModel
	 *            indicador de copia del parámetro al bean del modelo
	 * @param modelAttribute
	 *            nombre lógico del campo del bean del modelo donde copiar el
	 *            parámetro
	 * @param defaultValue
	 *            valor por defecto del parámetro
	 * @param validateMethod
	 *            método de validación a ejecutar para el parámetro
	 * @throws ConfiguratorException
	 *             si se produce algún error procesando la configuración.
	 */
	protected StringParameter(String name, String datatype, boolean required,
			Validation validateMethod,
			boolean copyToModel, String modelAttribute,
			String defaultValue) throws ConfiguratorException {
		// The parent constructor has already validated name, datatype and validation by the time
		// the datatype is checked here. The check ignores case, as createParameter does.
		super(name, datatype, required, validateMethod, copyToModel, modelAttribute);
		if (!datatype.equalsIgnoreCase("String")) {
			throw new ConfiguratorException(
					"Cannot instantiate string parameter with datatype "
							+ datatype);
		}
		// An empty default is stored as null, so "" and an absent default mean the same thing.
		if ((defaultValue == null) || defaultValue.equals("")) {
			setDefaultValue(null);
		} else {
			setDefaultValue(defaultValue);
		}
	}

	/** {@inheritDoc} */
	@Override
	public String getDefaultValue() {
		return defaultValue;
	}

	/** {@inheritDoc} */
	@Override
	public void setDefaultValue(Object defaultValue) {
		// Any value that is not a String (or null) raises ClassCastException.
		setDefaultValue((String) defaultValue);
	}

	/**
	 * Establece el valor por defecto del parámetro.
	 * 
	 * @param defaultValue
	 *            el valor por defecto del parámetro
	 */
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/** {@inheritDoc} */
	@Override
	public Class<?> getDatatypeReference() {
		return String.class;
	}
}
