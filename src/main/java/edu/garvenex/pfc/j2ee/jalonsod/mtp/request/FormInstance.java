package edu.garvenex.pfc.j2ee.jalonsod.mtp.request;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Form;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Parameter;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The Class FormInstance.
 *
 */
public class FormInstance {

    /** The form. */
    Form form;
    
    /** The parameters. */
    Hashtable<String, ParameterInstance> parameters;
    
    /**
     * Instantiates a new form instance.
     *
     * @param form the form
     */
    public FormInstance(Form form){
        // The form must be set first, because loadParameters reads it and throws
        // NullPointerException on a null form.
        setForm(form);
        loadParameters();
    }
    
   /**
    * Gets the form.
    *
    * @return the form
    */
   public Form getForm() {
        return form;
    }

    /**
     * Sets the form.
     *
     * @param form the form
     */
    public void setForm(Form form) {
        this.form = form;
    }

    /**
     * Gets the parameters.
     *
     * @return the parameters
     */
    public Hashtable<String, ParameterInstance> getParameters() {
        return parameters;
    }

    /**
     * Sets the parameters.
     *
     * @param parameters the parameters
     */
    public void setParameters(Hashtable<String, ParameterInstance> parameters) {
        this.parameters = parameters;
    }
    
    /**
     * Load parameters.
     */
    public void loadParameters(){
        // One instance per configured parameter, keyed by name; a duplicate name keeps only the
        // last instance.
        Enumeration<Parameter> parametersEnumerator = form.getParameters().elements();
        // Each call replaces the whole table, so values set earlier are dropped.
        this.parameters = new Hashtable<String, ParameterInstance>();
        while(parametersEnumerator.hasMoreElements()){
            Parameter parameter = parametersEnumerator.nextElement();
            // Hashtable rejects null values, so a parameter with an unknown datatype, for which
            // the factory returns null, throws NullPointerException here.
            parameters.put(parameter.getName(), ParameterInstance.createParameterInstance(parameter));
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "FormInstance [form=" + form + ", parameters=" + parameters + "]";
    }
}
