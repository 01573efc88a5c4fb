package edu.garvenex.pfc.j2ee.jalonsod.mtp.request;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.MTPException;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Parameter;

/**
 * The Class StringParameterInstance.
 *
 */
public class StringParameterInstance extends ParameterInstance{
    
    /** The value. */
    String value;
    
    /**
     * Instantiates a new string parameter instance.
     *
     * @param parameter the parameter
     */
    public StringParameterInstance(Parameter parameter){
        // The value starts as null; the default is applied only when setStringValue gets null or
        // empty input.
        super(parameter);
        this.setValue(null);
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance#getValue()
     */
    @Override
    public String getValue() {
        return value;
    }
    
    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance#setValue(java.lang.Object)
     */
    @Override
    public void setValue(Object value) {
        this.setValue((String) value);
    }
    
    /**
     * Sets the value.
     *
     * @param value the value
     */
    public void setValue(String value) {
        this.value = value;
    }
    
    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance#getDefaultValue()
     */
    @Override
    public String getDefaultValue() {
        return (String) getParameter().getDefaultValue();
    }
    
    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance#setStringValue(java.lang.String)
     */
    @Override
    public void setStringValue(String value) throws MTPException {
        // Only null and "" count as missing; whitespace-only text is kept as it is.
        if ((value != null) && (!value.equals(""))){
            this.setValue(value);
        }else{
            // No parsing is done here, but a non-String default still throws ClassCastException,
            // which is not wrapped in MTPException.
            this.setValueAsDefault();
        }
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "StringParameterInstance [value=" + value + ", parameter=" + parameter + ", validationStatus=" + validationStatus + "]";
    }
}
