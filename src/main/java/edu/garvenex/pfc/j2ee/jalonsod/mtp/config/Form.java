/*
 * Named set of configuration parameters held in a Hashtable keyed by string. The constructor goes
 * through the validating setters, name first, so a null or empty name or a null table raises
 * ConfiguratorException. Because the name is set first, the null-table message can include it.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.config;

import java.util.Hashtable;

public class Form {
	private String name;
	private Hashtable<String, Parameter> parameters;
	
	public Form(String name, Hashtable<String, Parameter> parameters) throws ConfiguratorException {
		super();
		this.setName(name);
		this.setParameters(parameters);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) throws ConfiguratorException {
		if ( (name == null) || (name.equals("")) ) {
			throw new ConfiguratorException("Form element has null or empty name");
		} else {
			this.name = name;
		}
	}


	/**
	 * Returns the stored table itself, so changes by the caller affect this form.
	 */
	public Hashtable<String, Parameter> getParameters() {
		return parameters;
	}

	public void setParameters(Hashtable<String, Parameter> parameters) throws ConfiguratorException {
		if (parameters == null) {
			// TODO Log error message
			throw new ConfiguratorException("Form element " + this.name + " has null parameters");
		} else {
			this.parameters = parameters;
		}
	}

	@Override
	public String toString() {
		return "Form ["
				+ "name=" + this.name 
				+ ", parameters=" + this.parameters 
				+ "]";
	}

	
}
