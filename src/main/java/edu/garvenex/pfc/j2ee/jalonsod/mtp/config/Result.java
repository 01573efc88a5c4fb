package edu.garvenex.pfc.j2ee.jalonsod.mtp.config;

/**
 * <p>
 * Representa un elemento &lt;result&gt; de la configuración.
 * </p>
 * 
 */
public class Result {
	/**
	 * Both fields are checked as non-empty only in the constructor. The setters accept anything.
	 */
	private String name;
	private String nextView;

	/**
	 * Construye un objeto Result.
	 * 
	 * @param name
	 *            el nombre rescatado del elemento result.
	 * @param nextView
	 *            el path a la siguiente vista.
	 * @throws ConfiguratorException
	 *             si se produce algún error procesando la configuración.
	 */
	public Result(String name, String nextView) throws ConfiguratorException {
		// name and nextView must be non-null and non-empty; otherwise construction fails.
		if ((name == null) || name.equals("")) {
			throw new ConfiguratorException(
					"Result element has null or empty name");
		}
		if ((nextView == null) || nextView.equals("")) {
			throw new ConfiguratorException("Result element " + name
					+ " has null or empty nextView");
		}
		setName(name);
		setNextView(nextView);
	}

	/**
	 * Obtiene el nombre del result.
	 * 
	 * @return el nombre del result.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Establece el nombre del result.
	 * 
	 * @param name
	 *            el nombre del result.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Obtiene la siguiente vista del result.
	 * 
	 * @return la siguiente vista del result.
	 */
	public String getNextView() {
		return nextView;
	}

	/**
	 * Establece la siguiente vista del result.
	 * 
	 * @param nextView
	 *            la siguiente vista del result.
	 */
	public void setNextView(String nextView) {
		this.nextView = nextView;
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		return "Result [name=" + name + ", nextView=" + nextView + "]";
	}
}
