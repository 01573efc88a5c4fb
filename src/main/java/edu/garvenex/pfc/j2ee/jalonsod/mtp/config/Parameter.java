package edu.garvenex.pfc.j2ee.jalonsod.mtp.config;

/**
 * <p>
 * Representa un elemento &lt;parameter&gt; de la configuración.
 * </p>
 * 
 */
public abstract class Parameter {
	/**
	 * Subclasses fill these through the protected constructor and add their own typed default
	 * value.
	 */
	protected String name;
	protected String datatype;
	protected Object datatypeClassReference;
	protected boolean required;
	protected Validation validateMethod;
	protected boolean copyToModel;
	protected String modelAttribute;

	/**
	 * Construye un nuevo objeto <code>Parameter</code>.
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
	 * @param validateMethod
	 *            método de validación a ejecutar para el parámetro
	 * @throws ConfiguratorException
	 *             si se produce algún error procesando la configuración.
	 */
	protected Parameter(String name, String datatype, boolean required,
			Validation validateMethod, boolean copyToModel,
			String modelAttribute) throws ConfiguratorException {
		// The order matters. name comes first so later error messages and the modelAttribute
		// fallback can use it. datatype must precede setValidateMethod, which compares against it.
		setName(name);
		setDatatype(datatype);
		setRequired(required);
		setValidateMethod(validateMethod); // Puede ser null
		setCopyToModel(copyToModel);
		setModelAttribute(modelAttribute); // Puede ser null
	}

	/**
	 * Construye un nuevo objeto heredado de la clase <code>Parameter</code>.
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
	 * @param dateFormat
	 *            formato de fecha para la validacion del parámetro tipo Date
	 * @return objeto heredado de <code>Parameter</code>, o null si datatype
	 *         no es uno de los tipos soportados
	 * @throws ConfiguratorException
	 *             si se produce algún error procesando la configuración.
	 */
	public static Parameter createParameter(String name, String datatype,
			boolean required, Validation validateMethod,
			boolean copyToModel, String modelAttribute, String defaultValue,
			String dateFormat) throws ConfiguratorException {
		// Matching here ignores case, so "string" and "STRING" both create a StringParameter. Any
		// other datatype returns null rather than throwing. datatype must be non-null here, or
		// equalsIgnoreCase fails before any check.
		if (datatype.equalsIgnoreCase("String")) {
			return new StringParameter(name, datatype, required, validateMethod,
					copyToModel, modelAttribute, defaultValue);
		} else if (datatype.equalsIgnoreCase("boolean")) {
			return new BooleanParameter(name, datatype, required, validateMethod,
					copyToModel, modelAttribute, defaultValue);
		} else if (datatype.equalsIgnoreCase("integer")) {
			return new IntegerParameter(name, datatype, required, validateMethod,
					copyToModel, modelAttribute, defaultValue);
		} else if (datatype.equalsIgnoreCase("double")) {
			return new DoubleParameter(name, datatype, required, validateMethod,
					copyToModel, modelAttribute, defaultValue);
		} else if (datatype.equalsIgnoreCase("Date")) {
			return new DateParameter(name, datatype, required, validateMethod,
					copyToModel, modelAttribute, dateFormat, defaultValue);
		}
		return null;
	}

	/**
	 * Obtiene el nombre del parámetro.
	 * 
	 * @return el nombre del parámetro.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Establece el nombre del parámetro.
	 * 
	 * @param name
	 *            el nombre del parámetro.
	 * @throws ConfiguratorException
	 *             si el nombre del parámetro es null o vacío.
	 */
	public void setName(String name) throws ConfiguratorException {
		// This rejects both null and "" with a configuration error.
		if ((name == null) || name.equals("")) {
			throw new ConfiguratorException(
					"Parameter element has null or empty name");
		}
		this.name = name;
	}

	/**
	 * Obtiene el tipo del parámetro.
	 * 
	 * @return el tipo del parámetro.
	 */
	public String getDatatype() {
		return datatype;
	}

	/**
	 * Establece el tipo del parámetro.
	 * 
	 * @param datatype
	 *            el tipo del parámetro.
	 * @throws ConfiguratorException
	 *             si el tipo del parámetro es null o vacío.
	 */
	private void setDatatype(String datatype) throws ConfiguratorException {
		if ((datatype == null) || datatype.equals("")) {
			throw new ConfiguratorException("Parameter element " + name
					+ " has null or empty datatype");
		}
		this.datatype = datatype;
	}

	/**
	 * Indica si el parámetro es obligatorio.
	 * 
	 * @return true si el parámetro es obligatorio.
	 */
	public boolean getRequired() {
		return required;
	}

	/**
	 * Establece si el parámetro es obligatorio.
	 * 
	 * @param required
	 *            indicador de obligatoriedad del parámetro
	 */
	public void setRequired(boolean required) {
		this.required = required;
	}

	/**
	 * Obtiene el método de validación del elemento parameter.
	 * 
	 * @return el método de validación del elemento parameter.
	 */
	public Validation getValidateMethod() {
		return validateMethod;
	}

	/**
	 * Establece el objeto Validation del elemento parameter.
	 * 
	 * @param validateMethod
	 *            método de validación del elemento parameter o null si no hay
	 *            método
	 * @throws ConfiguratorException
	 *             si el tipo del método no coincide con el del parametro
	 */
	public void setValidateMethod(Validation validateMethod)
			throws ConfiguratorException {
		// This comparison ignores case, as createParameter does, so a parameter declared as
		// "string" takes a Validation whose datatype is "String".
		if ((validateMethod != null)
				&& !validateMethod.getDatatype().equalsIgnoreCase(datatype)) {
			throw new ConfiguratorException("Parameter element " + name
					+ " of type " + datatype
					+ " has validation function of type "
					+ validateMethod.getDatatype());
		}
		this.validateMethod = validateMethod;
	}

	/**
	 * Indica si el parámetro debe copiarse al bean del modelo.
	 * 
	 * @return true si el parámetro debe copiarse al modelo.
	 */
	public boolean getCopyToModel() {
		return copyToModel;
	}

	/**
	 * Establece si el parámetro debe copiarse al bean del modelo.
	 * 
	 * @param copyToModel
	 *            indicador de copia
	 */
	public void setCopyToModel(boolean copyToModel) {
		this.copyToModel = copyToModel;
	}

	/**
	 * Obtiene el nombre del campo del elemento parameter.
	 * 
	 * @return el nombre del campo del elemento parameter.
	 */
	public String getModelAttribute() {
		return modelAttribute;
	}

	/**
	 * Establece el nombre del campo del elemento parameter. Si es null o vacío
	 * se usa el nombre del parámetro.
	 * 
	 * @param modelAttribute
	 *            nombre del campo del elemento parameter.
	 */
	public void setModelAttribute(String modelAttribute) {
		// The fallback copies the current name. A later setName does not update it.
		if ((modelAttribute == null) || modelAttribute.equals("")) {
			modelAttribute = name;
		}
		this.modelAttribute = modelAttribute;
	}

	/**
	 * Obtiene el valor por defecto del parámetro.
	 * 
	 * @return el valor por defecto del parámetro.
	 */
	public abstract Object getDefaultValue();

	/**
	 * Establece el valor por defecto del parámetro.
	 * 
	 * @param defaultValue
	 *            el valor por defecto del parámetro.
	 */
	public abstract void setDefaultValue(Object defaultValue);

	/**
	 * Obtiene la referencia a la clase del tipo del parámetro.
	 * 
	 * @return la referencia a la clase del tipo del parámetro.
	 */
	public abstract Class<?> getDatatypeReference();

	/**
	 * This calls the abstract getDefaultValue, so the output depends on the subclass.
	 */
	@Override
	public String toString() {
		return "Parameter [name=" + name + ", datatype=" + datatype
				+ ", required=" + required + ", validateMethod="
				+ validateMethod + ", copyToModel=" + copyToModel
				+ ", modelAttribute=" + modelAttribute + ", defaultValue="
				+ getDefaultValue() + "]";
	}
}
