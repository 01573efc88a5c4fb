/*
 * Holds one Integer request parameter, parsed from request text with Integer.parseInt. When the
 * text is null or empty, the Parameter's default is used instead. The Object overloads used
 * through the ParameterInstance base cast to Integer.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.request;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.MTPException;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Parameter;

/**
 * The Class IntegerParameterInstance.
 *
 */
public class IntegerParameterInstance extends ParameterInstance{

    /** The value. */
    Integer value;
    
    /**
     * Instantiates a new integer parameter instance.
     *
     * @param parameter the parameter
     */
    public IntegerParameterInstance(Parameter parameter){
        super(parameter);
        // The value is null until setStringValue or a setter fills it.
        this.setValue(null);
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance#getValue()
     */
    @Override
    public Integer getValue() {
        return value;
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance#setValue(java.lang.Object)
     */
    @Override
    public void setValue(Object value) {
        // Throws ClassCastException for a non-Integer argument; null passes through unchanged.
        this.setValue((Integer) value);
    }
    
    /**
     * Sets the value.
     *
     * @param value the value
     */
    public void setValue(Integer value) {
        this.value = value;
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance#getDefaultValue()
     */
    @Override
    public Integer getDefaultValue() {
        return (Integer) getParameter().getDefaultValue();
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance#setStringValue(java.lang.String)
     */
    @Override
    public void setStringValue(String value) throws MTPException {
        try{
            if ((value != null) && (!value.equals(""))){
                // parseInt accepts an optional sign and decimal digits only. So "-42" gives -42,
                // while "12.5", " 7" or "3000000000" (beyond Integer.MAX_VALUE) throw
                // NumberFormatException.
                this.setValue(Integer.parseInt(value));
            }else{
                this.setValueAsDefault();
            }
        }catch (Exception e){
            // The NumberFormatException, or a ClassCastException from a non-Integer default, is
            // wrapped into MTPException with the raw text and the datatype.
            throw new MTPException("Error while parsing value " + value + " from String to " + getParameter().getDatatype(), e);
        }
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "IntegerParameterInstance [value=" + value + ", parameter=" + parameter + ", validationStatus=" + validationStatus + "]";
    }
}
