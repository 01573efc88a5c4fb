package edu.garvenex.pfc.j2ee.jalonsod.mtp.request;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Configurator;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Language;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Model;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Result;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Role;

import java.util.Hashtable;

/**
 * The Interface RequestData.
 *
 */
public interface RequestData {
    
    // Log (General MTP constants)
    /** The Constant MTP_LOGGER. */
    public static final String MTP_LOGGER = "edu.garvenex.pfc.j2ee.jalonsod.mtp";
    
    // Request constants
    /** The Constant REQUEST_REQUESTDATA_ATTRIBUTE. */
    public static final String REQUEST_REQUESTDATA_ATTRIBUTE = "MTPRequestData";
    
    /** The Constant REQUEST_EXCEPTION. */
    public static final String REQUEST_EXCEPTION = "MTPException";
    
    /** Request parameter values after validation. */
    public static final int VALIDATION_NO_VALIDATED = 0;
    
    /** The validation error stage 1 datatype conversion. */
    public static final int VALIDATION_ERROR_STAGE_1_DATATYPE_CONVERSION = 1;
    
    /** The validation error stage 2 required fields. */
    public static final int VALIDATION_ERROR_STAGE_2_REQUIRED_FIELDS = 2;
    
    /** The validation error stage 3 field validation functions. */
    public static final int VALIDATION_ERROR_STAGE_3_FIELD_VALIDATION_FUNCTIONS = 3;
    
    /** The validation error loading parameter values into model. */
    public static final int VALIDATION_ERROR_LOADING_PARAMETER_VALUES_INTO_MODEL = 4;
    
    /** The validation error stage 4 model validation function. */
    public static final int VALIDATION_ERROR_STAGE_4_MODEL_VALIDATION_FUNCTION = 5;
    
    /** The validation ok. */
    public static final int VALIDATION_OK = 6;
    
    /**
     * Gets the configurator.
     *
     * @return the configurator
     */
    public Configurator getConfigurator();
    
    /**
     * Gets the languages.
     *
     * @return the languages
     */
    public Hashtable<String, Language> getLanguages();
    
    /**
     * Creates the session.
     */
    public void createSession();
    
    /**
     * Checks for valid session.
     *
     * @return true, if successful
     */
    public boolean hasValidSession();
    
    /**
     * Logout session.
     */
    public void logoutSession();
    
    /*
     * ATTRIBUTES SHORTCUT METHODS 
     */
    
    /**
     * Gets the session attribute.
     *
     * @param attributeName the attribute name
     * @return the session attribute
     */
    public Object getSessionAttribute(String attributeName);

    /**
     * Sets the session attribute.
     *
     * @param attributeName the attribute name
     * @param attributeObject the attribute object
     */
    public void setSessionAttribute(String attributeName, Object attributeObject);

    /**
     * Delete session attribute.
     *
     * @param attributeName the attribute name
     */
    public void deleteSessionAttribute(String attributeName);
    
    /**
     * Gets the roles.
     *
     * @return the roles
     */
    public Hashtable<String, Role> getRoles();

    /**
     * Sets the roles.
     *
     * @param sessionRoles the roles
     */
    public void setRoles(Hashtable<String, Role> sessionRoles);
    
    /**
     * Gets the user language.
     *
     * @return the user language
     */
    public Language getUserLanguage();
    
    /**
     * Sets the user language.
     *
     * @param userLanguage the new user language
     */
    public void setUserLanguage(Language userLanguage);
    
    /**
     * Gets the message.
     *
     * @param key the key
     * @return the message
     */
    public String getMessage(String key);
    
    /**
     * Gets the request attribute.
     *
     * @param attributeName the attribute name
     * @return the request attribute
     */
    public Object getRequestAttribute(String attributeName);

    /**
     * Sets the request attribute.
     *
     * @param attributeName the attribute name
     * @param attributeObject the attribute object
     */
    public void setRequestAttribute(String attributeName, Object attributeObject);
    
    /**
     * Gets the request parameter.
     *
     * @param parameterName the parameter name
     * @return the request parameter
     */
    public String getRequestParameter(String parameterName);
    
    /**
     * Gets the model.
     *
     * @return the model
     */
    public Model getModel();
    
    /**
     * Gets the model instance.
     *
     * @return the model instance
     */
    public Object getModelInstance();
    
    /**
     * Gets the form instance.
     *
     * @return the form instance
     */
    public FormInstance getFormInstance();
    
    /**
     * Gets the model response.
     *
     * @return the modelResponse
     */
    public String getModelResponse();
    
    /**
     * Gets the result.
     *
     * @return the result
     */
    public Result getResult();
    
    /**
     * Gets the view.
     *
     * @return the view
     */
    public String getView();
    
    /**
     * Checks if is authorized.
     *
     * @return true, if is authorized
     */
    public boolean isAuthorized();
    
    /**
     * Gets the validation status.
     *
     * @return the validationStatus
     */
    public int getValidationStatus();
    
    /**
     * Checks if is validated.
     *
     * @return true, if is validated
     */
    public boolean isValidated();
}
