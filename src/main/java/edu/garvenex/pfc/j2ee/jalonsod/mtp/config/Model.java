package edu.garvenex.pfc.j2ee.jalonsod.mtp.config;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * <p>
 * Representa un elemento &lt;model&gt; de la configuración.
 * </p>
 * 
 */
public class Model {
	private String name;
	private String className;
	private Class<Object> classReference;
	private Form form;
	private boolean sendRequestData;
	private String runMethod;
	private Method runMethodReference;
	private String validateMethod;
	private Method validateMethodReference;
	private Result defaultResult;
	private Result resultNoValidate;
	private Result resultSecurityError;
	private Hashtable<String, Result> results;
	private Hashtable<String, Role> grantedRoles;

	/**
	 * Construye un objeto Model.
	 * 
	 * @param name
	 *            nombre del elemento model.
	 * @param className
	 *            nombre de la clase asociada al elemento model.
	 * @param form
	 *            formulario asociado al elemento model.
	 * @param runMethod
	 *            método a ejecutar para el elemento model.
	 * @param sendRequestData
	 *            determina si se envia como argumento al método el objeto
	 *            <code>RequestData</code>
	 * @param validateMethod
	 *            método de validación a ejecutar para el elemento model.
	 * @param defaultResult
	 *            result por defecto para el elemento model.
	 * @param resultNoValidate
	 *            result si no pasa la validación del método de validacion para
	 *            el elemento model.
	 * @param resultSecurityError
	 *            result si se produce una excepción de seguridad para el
	 *            elemento model.
	 * @param results
	 *            colección de results para el elemento model.
	 * @param grantedRoles
	 *            colección de roles asociados al elemento model.
	 * @throws ConfiguratorException
	 *             si se produce algún error procesando la configuración.
	 */
	public Model(String name, String className, Form form, String runMethod,
			boolean sendRequestData, String validateMethod,
			Result defaultResult, Result resultNoValidate,
			Result resultSecurityError, Hashtable<String, Result> results,
			Hashtable<String, Role> grantedRoles) throws ConfiguratorException {
		// The checks run before any setter, so a rejected element leaves no half-built Model. Only
		// validateMethod, form, resultNoValidate and resultSecurityError may be null.
		if ((name == null) || name.equals("")) {
			throw new ConfiguratorException(
					"Model element has null or empty name");
		}
		if ((className == null) || className.equals("")) {
			throw new ConfiguratorException("Model element " + name
					+ " has null or empty className");
		}
		if ((runMethod == null) || runMethod.equals("")) {
			throw new ConfiguratorException("Model element " + name
					+ " has null or empty runMethod");
		}
		if (defaultResult == null) {
			throw new ConfiguratorException("Model element " + name
					+ " has null defaultResult");
		}
		if ((results == null) || results.isEmpty()) {
			throw new ConfiguratorException("Model element " + name
					+ " has null or empty results");
		}
		// grantedRoles must be non-null but may be empty. Results, by contrast, must hold at least
		// one entry.
		if (grantedRoles == null) {
			throw new ConfiguratorException("Model element " + name
					+ " has null grantedRoles");
		}
		// The name is set first so that error messages from the lookups below can include it.
		setName(name);
		// This must run before setRunMethod and setValidateMethod, because both resolve their
		// methods on the class loaded here.
		setClassName(className);
		// A partir de aquí this.classReference no es null porque
		// setClassName() si no lanza ConfiguratorException lo habrá creado.
		setForm(form);
		// This must be set before setRunMethod, because that flag chooses which signature is
		// looked up: run() or run(RequestData).
		setSendRequestData(sendRequestData);
		setRunMethod(runMethod);
		setValidateMethod(validateMethod); // puede ser null
		setDefaultResult(defaultResult);
		setResultNoValidate(resultNoValidate); // puede ser null
		setResultSecurityError(resultSecurityError); // puede ser null
		setResults(results);
		setGrantedRoles(grantedRoles);
	}

	/**
	 * Obtiene el nombre del elemento model.
	 * 
	 * @return el nombre del elemento model.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Establece el nombre del elemento model.
	 * 
	 * @param name
	 *            el nombre del elemento model.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Obtiene el nombre de clase del elemento model.
	 * 
	 * @return el nombre de clase del elemento model.
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * Establece el nombre de clase del elemento model.
	 * 
	 * @param className
	 *            el nombre de clase del elemento model.
	 * @throws ConfiguratorException
	 *             si se produce algún error cargando la clase.
	 */
	@SuppressWarnings("unchecked")
	public void setClassName(String className) throws ConfiguratorException {
		// The class is loaded before any field is assigned. If loading fails, the previous
		// className and classReference stay as they were.
		Class<Object> c = null;
		try {
			c = (Class<Object>) Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new ConfiguratorException("Model element " + name
					+ " has nonexisting classname " + className, e);
		}
		this.className = className;
		// Any cached run or validate Method belonged to the old class, so both are cleared. The
		// stored method names are kept, but their references stay null until setRunMethod or
		// setValidateMethod is called again.
		setClassReference(c);
		setRunMethodReference(null);
		setValidateMethodReference(null);
	}

	/**
	 * La referencia a la clase del elemento model.
	 * 
	 * @return la referencia a la clase del elemento model.
	 */
	public Class<Object> getClassReference() {
		return classReference;
	}

	/**
	 * Establece la referencia a la clase del elemento model.
	 * 
	 * @param classReference
	 *            la referencia a la clase del elemento model.
	 */
	private void setClassReference(Class<Object> classReference) {
		this.classReference = classReference;
	}

	/**
	 * Obtiene el elemento form asociado el elemento model.
	 * 
	 * @return el elemento form asociado el elemento model.
	 */
	public Form getForm() {
		return form;
	}

	/**
	 * Establece el elemento form asociado el elemento model.
	 * 
	 * @param form
	 *            el elemento form asociado el elemento model.
	 */
	public void setForm(Form form) {
		this.form = form;
	}

	/**
	 * Obtiene el nombre del método a ejecutar del elemento model.
	 * 
	 * @return el nombre del método a ejecutar del elemento model.
	 */
	public String getRunMethod() {
		return runMethod;
	}

	/**
	 * Establece el nombre del método a ejecutar del elemento model.
	 * 
	 * @param runMethod
	 *            el nombre del método a ejecutar del elemento model.
	 * @throws ConfiguratorException
	 *             si se produce algún error cargando el método run.
	 */
	public void setRunMethod(String runMethod) throws ConfiguratorException {
		// The method is resolved and its return type checked before anything is stored. On any
		// failure, the previous runMethod and reference are kept.
		Method r = null;
		Class returnType = null;
		// The lookup is by exact signature, so the method must be public (getMethod only sees
		// public members). It must take either no argument or exactly one RequestData.
		if (!sendRequestData) {
			/** Método sin argumento. */
			try {
				r = getClassReference().getMethod(runMethod);
				returnType = r.getReturnType();
				// The return type must be exactly String. The ConfiguratorException thrown here is
				// not caught by the catch clauses below, so it reaches the caller unchanged.
				if (returnType != String.class) {
					throw new ConfiguratorException("Model element " + getName()
							+ " has run method " + getClassName()
							+ "." + runMethod
							+ "() whit return type " + returnType
							+ ", but it must return a String");
				}
			} catch (SecurityException e) {
				throw new ConfiguratorException("Model element " + getName()
						+ " has SecurityException with run method "
						+ getClassName() + "." + runMethod
						+ "()", e);
			} catch (NoSuchMethodException e) {
				throw new ConfiguratorException("Model element " + getName()
						+ " does not have run method " + getClassName() + "."
						+ runMethod + "()", e);
			}
		} else {
			/** Método con argumento RequestData. */
			try {
				r = getClassReference().getMethod(runMethod, RequestData.class);
				returnType = r.getReturnType();
				if (returnType != String.class) {
					throw new ConfiguratorException("Model element " + getName()
							+ " has run method " + getClassName() + "."
							+ runMethod + "(Request)"
							+ " whit return type " + returnType
							+ ", but it must return a String");
				}
			} catch (SecurityException e) {
				throw new ConfiguratorException("Model element " + getName()
						+ " has SecurityException with run method "
						+ getClassName() + "." + runMethod
						+ "(RequestData)", e);
			} catch (NoSuchMethodException e) {
				throw new ConfiguratorException("Model element " + getName()
						+ " does not have run method " + getClassName() + "."
						+ runMethod + "(RequestData)", e);
			}
		}
		// The name and the Method are stored together, so a successful call always leaves them
		// consistent.
		this.runMethod = runMethod;
		setRunMethodReference(r);
	}

	/**
	 * Obtiene la referencia al método a ejecutar del elemento model.
	 * 
	 * @return la referencia al método a ejecutar del elemento model.
	 */
	public Method getRunMethodReference() {
		return runMethodReference;
	}

	/**
	 * Establece la referencia al método a ejecutar del elemento model.
	 * 
	 * @param runMethodReference
	 *            la referencia al método a ejecutar del elemento model.
	 */
	private void setRunMethodReference(Method runMethodReference) {
		this.runMethodReference = runMethodReference;
	}

	/**
	 * Obtiene el indicador del método a ejecutar del elemento model.
	 * 
	 * @return true si se envia el objeto RequestData como argumento del método a ejecutar del elemento model.
	 */
	public boolean getSendRequestData() {
		return sendRequestData;
	}
	
	/**
	 * Establece el indicador del método a ejecutar del elemento model.
	 * 
	 * @param sendRequestData el indicador del método a ejecutar del elemento model.
	 */
	public void setSendRequestData(boolean sendRequestData) {
		this.sendRequestData = sendRequestData;
	}

	/**
	 * Obtiene el nombre del método de validación del elemento model.
	 * 
	 * @return el nombre del método de validación del elemento model.
	 */
	public String getValidateMethod() {
		return validateMethod;
	}

	/**
	 * Establece el nombre del método de validación del elemento model.
	 * 
	 * @param validateMethod
	 *            el nombre del método de validación del elemento model.
	 * @throws ConfiguratorException
	 *             si se produce algún error cargando el método validate.
	 */
	public void setValidateMethod(String validateMethod)
			throws ConfiguratorException {
		Method v = null;
		// A null name is allowed and clears both the name and the reference. The method must be
		// public, take no arguments, and return the primitive boolean; a Boolean return is
		// rejected.
		if (validateMethod != null) {
			Class returnType = null;
			try {
				v = getClassReference().getMethod(validateMethod);
				returnType = v.getReturnType();
				if (returnType != boolean.class) {
					throw new ConfiguratorException("Model element "
							+ getName() + " has validate method "
							+ getClassName() + "." + validateMethod
							+ "() whit return type " + returnType
							+ ", but it must return a boolean");
				}
			} catch (SecurityException e) {
				throw new ConfiguratorException("Model element " + getName()
						+ " has SecurityException with run method "
						+ getClassName() + "." + validateMethod + "()", e);
			} catch (NoSuchMethodException e) {
				throw new ConfiguratorException("Model element " + getName()
						+ " does not have run method " + getClassName() + "."
						+ validateMethod + "()", e);
			}
		}
		this.validateMethod = validateMethod;
		setValidateMethodReference(v);
	}

	/**
	 * Obtiene la referencia al método de validación del elemento model.
	 * 
	 * @return la referencia al método de validación del elemento model.
	 */
	public Method getValidateMethodReference() {
		return validateMethodReference;
	}

	/**
	 * Establece la referencia al método de validación del elemento model.
	 * 
	 * @param validateMethodReference
	 *            la referencia al método de validación del elemento model.
	 */
	private void setValidateMethodReference(Method validateMethodReference) {
		this.validateMethodReference = validateMethodReference;
	}

	/**
	 * Obtiene el result por defecto del elemento model.
	 * 
	 * @return el result por defecto del elemento model.
	 */
	public Result getDefaultResult() {
		return defaultResult;
	}

	/**
	 * Establece el result por defecto del elemento model.
	 * 
	 * @param defaultResult
	 *            el result por defecto del elemento model.
	 */
	public void setDefaultResult(Result defaultResult) {
		this.defaultResult = defaultResult;
	}

	/**
	 * Obtiene el result si no pasa la validación del elemento model.
	 * 
	 * @return el result si no pasa la validación del elemento model.
	 */
	public Result getResultNoValidate() {
		return resultNoValidate;
	}

	/**
	 * Establece el result si no pasa la validación del elemento model.
	 * 
	 * @param resultNoValidate
	 *            el result si no pasa la validación del elemento model.
	 */
	public void setResultNoValidate(Result resultNoValidate) {
		this.resultNoValidate = resultNoValidate;
	}

	/**
	 * Obtiene el result si se produce una excepción de seguridad del elemento
	 * model.
	 * 
	 * @return el result si se produce una excepción de seguridad del elemento
	 *         model.
	 */
	public Result getResultSecurityError() {
		return resultSecurityError;
	}

	/**
	 * Establece el result si se produce una excepción de seguridad del elemento
	 * model.
	 * 
	 * @param resultSecurityError
	 *            el result si se produce una excepción de seguridad del
	 *            elemento model.
	 */
	public void setResultSecurityError(Result resultSecurityError) {
		this.resultSecurityError = resultSecurityError;
	}

	/**
	 * Obtiene la colección de results del elemento model.
	 * 
	 * @return la colección de results del elemento model.
	 */
	public Hashtable<String, Result> getResults() {
		return results;
	}

	/**
	 * Establece la colección de results del elemento model.
	 * 
	 * @param results
	 *            la colección de results del elemento model.
	 */
	public void setResults(Hashtable<String, Result> results) {
		this.results = results;
	}

	/**
	 * Obtiene la colección de grantedRoles del elemento model.
	 * 
	 * @return la colección de grantedRoles del elemento model.
	 */
	public Hashtable<String, Role> getGrantedRoles() {
		return grantedRoles;
	}

	/**
	 * Establece la colección de grantedRoles del elemento model.
	 * 
	 * @param roles
	 *            la colección de grantedRoles del elemento model.
	 */
	public void setGrantedRoles(Hashtable<String, Role> roles) {
		this.grantedRoles = roles;
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		return "Model [name=" + name + ", className=" + className
				+ ", classReference=" + classReference + ", form=" + form
				+ ", sendRequestData=" + sendRequestData + ", runMethod=" + runMethod
				+ ", runMethodReference=" + runMethodReference
				+ ", validateMethod=" + validateMethod
				+ ", validateMethodReference=" + validateMethodReference
				+ ", defaultResult=" + defaultResult + ", resultNoValidate="
				+ resultNoValidate + ", resultSecurityError="
				+ resultSecurityError + ", results=" + results
				+ ", grantedRoles=" + grantedRoles + "]";
	}
}
