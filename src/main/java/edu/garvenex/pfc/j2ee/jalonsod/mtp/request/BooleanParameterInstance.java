/*
 * Holds one Boolean request parameter. The value comes from request text through setStringValue,
 * or from the Parameter's default when that text is null or empty. The Object overloads let
 * generic code set and read the value through the ParameterInstance base, and they cast to
 * Boolean.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.request;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.MTPException;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Parameter;

/**
 * The Class BooleanParameterInstance.
 *
 */
public class BooleanParameterInstance extends ParameterInstance{
    
    /** The value. */
    Boolean value;
    
    /**
     * Instantiates a new boolean parameter instance.
     *
     * @param parameter the parameter
     */
    public BooleanParameterInstance(Parameter parameter){
        super(parameter);
        // The value is null until setStringValue or a setter fills it.
        this.setValue(null);
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance#getValue()
     */
    @Override
    public Boolean getValue() {
        return value;
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance#setValue(java.lang.Object)
     */
    @Override
    public void setValue(Object value) {
        // Throws ClassCastException for a non-Boolean argument; null passes through unchanged.
        this.setValue((Boolean) value);
    }
    
    /**
     * Sets the value.
     *
     * @param value the value
     */
    public void setValue(Boolean value) {
        this.value = value;
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance#getDefaultValue()
     */
    @Override
    public Boolean getDefaultValue() {
        return (Boolean) getParameter().getDefaultValue();
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance#setStringValue(java.lang.String)
     */
    @Override
    public void setStringValue(String value) throws MTPException {
        try{
            if ((value != null) && (!value.equals(""))){
                // parseBoolean never throws: only "true" in any letter case gives true, so "yes"
                // or "1" become false rather than an error.
                this.setValue(Boolean.parseBoolean(value));
            }else{
                this.setValueAsDefault();
            }
        }catch (Exception e){
            throw new MTPException("Error while parsing value " + value + " from String to " + getParameter().getDatatype(), e);
        }
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "BooleanParameterInstance [value=" + value + ", parameter=" + parameter + ", validationStatus=" + validationStatus + "]";
    }
}
