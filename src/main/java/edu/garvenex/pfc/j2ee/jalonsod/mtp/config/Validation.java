package edu.garvenex.pfc.j2ee.jalonsod.mtp.config;

import java.lang.reflect.Method;
import java.util.Date;

/**
 * <p>
 * Representa un elemento &lt;validation&gt; de la configuración.
 * </p>
 * 
 */
public class Validation {
	private String name;
	private String datatype;
	private String className;
	private Class<Object> classReference;
	private String methodName;
	private Method methodReference;

	/**
	 * Construye un objeto Validation.
	 * 
	 * @param name
	 *            el nombre de la validación.
	 * @param className
	 *            el nombre de la clase de la validación.
	 * @param methodName
	 *            el nombre del método de la validación.
	 * @param datatype
	 *            el tipo de dato del método de la validación.
	 * @throws ConfiguratorException
	 *             si se produce algún error procesando la configuración.
	 */
	public Validation(String name, String className, String methodName,
			String datatype) throws ConfiguratorException {
		// All four values are required, whether null or empty.
		if ((name == null) || name.equals("")) {
			throw new ConfiguratorException(
					"Validation element has null or empty name");
		}
		if ((className == null) || className.equals("")) {
			throw new ConfiguratorException("Validation element " + name
					+ " has null or empty class name");
		}
		if ((methodName == null) || methodName.equals("")) {
			throw new ConfiguratorException("Validation element " + name
					+ " has null or empty method name");
		}
		if ((datatype == null) || datatype.equals("")) {
			throw new ConfiguratorException("Validation element " + name
					+ " has null or empty datatype");
		}
		// The order matters. setMethodName needs the datatype to pick the argument type, and the
		// class reference loaded by setClassName.
		setName(name);
		setDatatype(datatype);
		setClassName(className);
		// A partir de aquí this.classReference no puede ser null porque
		// setClassName habrá creado la clase o lanzado excepción
		setMethodName(methodName);
	}

	/**
	 * Obtiene el nombre de a validación.
	 * 
	 * @return el nombre de a validación.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Establece el nombre de a validación.
	 * 
	 * @param name
	 *            el nombre de a validación.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Obtiene el tipo de dato de la validación.
	 * 
	 * @return el tipo de dato de la validación.
	 */
	public String getDatatype() {
		return datatype;
	}

	/**
	 * Establece el tipo de dato del método de la validación.
	 * 
	 * @param datatype
	 *            el tipo de dato del método de la validación.
	 */
	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	/**
	 * Obtiene el nombre de la clase de la validación.
	 * 
	 * @return el nombre de la clase de la validación.
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * Establece el nombre de la clase de la validación.
	 * 
	 * @param className
	 *            el nombre de la clase de la validación.
	 * @throws ConfiguratorException
	 *             si se produce algún error cargando la clase.
	 */
	@SuppressWarnings("unchecked")
	public void setClassName(String className) throws ConfiguratorException {
		Class<Object> c = null;
		try {
			c = (Class<Object>) Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new ConfiguratorException("Model element " + name
					+ " has nonexisting classname " + className, e);
		}
		// The cached Method belonged to the previous class, so it is cleared. methodName keeps its
		// value until setMethodName is called again.
		this.className = className;
		setClassReference(c);
		setMethodReference(null);
	}

	/**
	 * Obtiene la refencia a la clase de la validación.
	 * 
	 * @return la refencia a la clase de la validación.
	 */
	public Class<Object> getClassReference() {
		return classReference;
	}

	/**
	 * Establece la refencia a la clase de la validación.
	 * 
	 * @param classReference
	 *            la refencia a la clase de la validación.
	 */
	private void setClassReference(Class<Object> classReference) {
		this.classReference = classReference;
	}

	/**
	 * Obtiene el nombre del método de la validación.
	 * 
	 * @return el nombre del método de la validación.
	 */
	public String getMethodName() {
		return methodName;
	}

	/**
	 * Establece el nombre del método de la validación.
	 * 
	 * @param methodName
	 *            el nombre del método de la validación.
	 * @throws ConfiguratorException
	 *             si se produce algún error cargando el método.
	 */
	public void setMethodName(String methodName) throws ConfiguratorException {
		Method r = null;
		Class c = null;
		// The datatype match is case-sensitive, and it maps to wrapper classes. For example,
		// "integer" requires a method m(Integer), not m(int).
		if (getDatatype().equals("boolean")) {
			c = Boolean.class;
		} else if (getDatatype().equals("Date")) {
			c = Date.class;
		} else if (getDatatype().equals("double")) {
			c = Double.class;
		} else if (getDatatype().equals("integer")) {
			c = Integer.class;
		} else if (getDatatype().equals("String")) {
			c = String.class;
		}
		try {
			Class returnType = null;
			r = getClassReference().getMethod(methodName, c);
			returnType = r.getReturnType();
			// The return type must be the primitive boolean; a Boolean return is rejected. The
			// exception thrown here is not caught by the catch clauses below.
			if (returnType != boolean.class) {
				throw new ConfiguratorException("Validation element "
						+ getName() + " has validation method "
						+ getClassName() + "." + methodName + "." + methodName
						+ "(" + getDatatype() + ")"
						+ " whit return type " + returnType
						+ ", but it must return a boolean");
			}
			setMethodReference(r);
		} catch (SecurityException e) {
			throw new ConfiguratorException("Validation element " + getName()
					+ " has a SecurityException for method " + getClassName()
					+ "." + methodName, e);
		} catch (NoSuchMethodException e) {
			throw new ConfiguratorException("Validation element " + getName()
					+ " has a NoSuchMethodException for method " + getClassName()
					+ "." + methodName, e);
		}
		// The name is stored only after the method resolves. On failure, the previous name
		// remains.
		this.methodName = methodName;
	}

	/**
	 * Obtiene la referencia al método de la validación.
	 * 
	 * @return la referencia al método de la validación.
	 */
	public Method getMethodReference() {
		return methodReference;
	}

	/**
	 * Establece la referencia al método de la validación.
	 * 
	 * @param methodReference
	 *            la referencia al método de la validación.
	 */
	private void setMethodReference(Method methodReference) {
		this.methodReference = methodReference;
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		return "Validation [name=" + name + ", datatype=" + datatype
				+ ", className=" + className + ", classReference="
				+ classReference + ", methodName=" + methodName
				+ ", methodReference=" + methodReference + "]";
	}
}
