/*
 * Holds one Date request parameter. Request text is converted with MTPUtils.parseDate using the
 * date format configured on the DateParameter. When the text is null or empty, the value falls
 * back to the Parameter's default. Generic code reaches it through the ParameterInstance base,
 * whose Object setter casts to Date.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.request;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.MTPException;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.MTPUtils;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.DateParameter;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Parameter;

import java.util.Date;

/**
 * The Class DateParameterInstance.
 *
 */
public class DateParameterInstance extends ParameterInstance{

    /** The value. */
    Date value;
    
    /**
     * Instantiates a new date parameter instance.
     *
     * @param parameter the parameter
     */
    public DateParameterInstance(Parameter parameter){
        super(parameter);
        // The value is null until setStringValue or a setter fills it.
        this.setValue(null);
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance#getValue()
     */
    @Override
    public Date getValue() {
        return value;
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance#setValue(java.lang.Object)
     */
    @Override
    public void setValue(Object value) {
        // Throws ClassCastException for a non-Date argument; null passes through unchanged.
        this.setValue((Date) value);
    }
    
    /**
     * Sets the value.
     *
     * @param value the value
     */
    public void setValue(Date value) {
        this.value = value;
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance#getDefaultValue()
     */
    @Override
    public Date getDefaultValue() {
        return (Date) getParameter().getDefaultValue();
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance#setStringValue(java.lang.String)
     */
    @Override
    public void setStringValue(String value) throws MTPException {
        try{
            if ((value != null) && (!value.equals(""))){
                // The parameter must be a DateParameter; otherwise this cast throws
                // ClassCastException, which the catch below turns into MTPException like any parse
                // failure.
                this.setValue(MTPUtils.parseDate(value, ((DateParameter) parameter).getDateFormat()));
            }else{
                this.setValueAsDefault();
            }
        }catch (Exception e){
            // Any exception from the cast, the parse or the default lookup is rethrown as
            // MTPException, carrying the original text, the datatype and the cause.
            throw new MTPException("Error while parsing value " + value + " from String to " + getParameter().getDatatype(), e);
        }
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "DateParameterInstance [value=" + value + ", parameter=" + parameter + ", validationStatus=" + validationStatus + "]";
    }

}
