package edu.garvenex.pfc.j2ee.jalonsod.mtp.request;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.MTPException;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Parameter;

/**
 * The Class ParameterInstance.
 *
 */
public abstract class ParameterInstance {
    
    /** Request parameter values after validation. */
    public static final Integer VALIDATION_NOT_VALIDATED = 0;
    
    /** The validation datatype conversion error. */
    public static final Integer VALIDATION_DATATYPE_CONVERSION_ERROR = 1;
    
    /** The validation required value is null. */
    public static final Integer VALIDATION_REQUIRED_VALUE_IS_NULL = 2;
    
    /** The validation function error. */
    public static final Integer VALIDATION_FUNCTION_ERROR = 3;
    
    /** The validation ok. */
    public static final Integer VALIDATION_OK = 4;
    
    /** The parameter. */
    protected Parameter parameter;
    
    /** The validation status. */
    protected Integer validationStatus;
    
    /**
     * Instantiates a new parameter instance.
     *
     * @param parameter the parameter
     */
    protected ParameterInstance(Parameter parameter){
        // The validation status stays null until it is set; it is not initialised to
        // VALIDATION_NOT_VALIDATED.
        this.parameter = parameter;
    }
    
    /**
     * Creates the parameter instance.
     *
     * @param parameter the parameter
     * @return the parameter instance
     */
    public static ParameterInstance createParameterInstance(Parameter parameter){
        // The datatype is matched ignoring case, so "string" and "STRING" both select the String
        // instance.
        if(parameter.getDatatype().equalsIgnoreCase("String")){
            return new StringParameterInstance(parameter);
        }else if(parameter.getDatatype().equalsIgnoreCase("boolean")){
            return new BooleanParameterInstance(parameter);
        }else if(parameter.getDatatype().equalsIgnoreCase("integer")){
            return new IntegerParameterInstance(parameter);
        }else if(parameter.getDatatype().equalsIgnoreCase("double")){
            return new DoubleParameterInstance(parameter);
        }else if(parameter.getDatatype().equalsIgnoreCase("Date")){
            return new DateParameterInstance(parameter);
        }
        // Any unknown datatype returns null; callers that store the result must handle it.
        return null;
    }
    
    /**
     * Sets the parameter value from the default defined setting the value as Object in the form instance.
     */
    public void setValueAsDefault(){
        // Goes through the Object setter, so a configured default of the wrong type throws
        // ClassCastException.
        this.setValue(this.getDefaultValue());
    }
    
    /**
     * Gets the value.
     *
     * @return the value
     */
    public abstract Object getValue();
    
    /**
     * Sets the value.
     *
     * @param value the value in the final Object
     */
    public abstract void setValue(Object value);
    
    /**
     * Sets the value.
     *
     * @param value the value in string from request
     * @throws MTPException the mTP exception
     */
    public abstract void setStringValue(String value) throws MTPException;
    
    /**
     * Gets the default value.
     *
     * @return the default value
     */
    public abstract Object getDefaultValue();
    
    /**
     * Gets the parameter.
     *
     * @return the parameter
     */
    public Parameter getParameter() {
        return parameter;
    }

    /**
     * Sets the parameter.
     *
     * @param parameter the parameter
     */
    public void setParameter(Parameter parameter) {
        this.parameter = parameter;
    }

    /**
     * Gets the validation status.
     *
     * @return the validationStatus
     */
    public Integer getValidationStatus() {
        return validationStatus;
    }

    /**
     * Sets the validation status.
     *
     * @param validationStatus the validationStatus
     */
    public void setValidationStatus(Integer validationStatus) {
        this.validationStatus = validationStatus;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public abstract String toString();
}
