/*
 * Holds one Double request parameter, parsed from request text with Double.parseDouble. When the
 * text is null or empty, the Parameter's default is used instead. The Object overloads used
 * through the ParameterInstance base cast to Double.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.request;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.MTPException;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Parameter;

/**
 * The Class DoubleParameterInstance.
 *
 */
public class DoubleParameterInstance extends ParameterInstance{

    /** The value. */
    Double value;
    
    /**
     * Instantiates a new double parameter instance.
     *
     * @param parameter the parameter
     */
    public DoubleParameterInstance(Parameter parameter){
        super(parameter);
        // The value is null until setStringValue or a setter fills it.
        this.setValue(null);
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance#getValue()
     */
    @Override
    public Double getValue() {
        return value;
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance#setValue(java.lang.Object)
     */
    @Override
    public void setValue(Object value) {
        // Throws ClassCastException for a non-Double argument; null passes through unchanged.
        this.setValue((Double) value);
    }
    
    /**
     * Sets the value.
     *
     * @param value the value
     */
    public void setValue(Double value) {
        this.value = value;
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance#getDefaultValue()
     */
    @Override
    public Double getDefaultValue() {
        return (Double) getParameter().getDefaultValue();
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance#setStringValue(java.lang.String)
     */
    @Override
    public void setStringValue(String value) throws MTPException {
        try{
            if ((value != null) && (!value.equals(""))){
                // parseDouble trims surrounding whitespace and accepts exponent forms, so " 1e3 "
                // becomes 1000.0; text such as "abc" or "1,5" throws NumberFormatException.
                this.setValue(Double.parseDouble(value));
            }else{
                this.setValueAsDefault();
            }
        }catch (Exception e){
            // The NumberFormatException, or a ClassCastException from a non-Double default, is
            // wrapped into MTPException with the raw text and the datatype.
            throw new MTPException("Error while parsing value " + value + " from String to " + getParameter().getDatatype(), e);
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "DoubleParameterInstance [value=" + value + ", parameter=" + parameter + ", validationStatus=" + validationStatus + "]";
    }
}
