package edu.garvenex.pfc.j2ee.jalonsod.mtp.request;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Model;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Result;

/**
 * The Interface RequestDataPrivate.
 *
 */
public interface RequestDataPrivate extends RequestData{

    // Session constants
    /** The Constant SESSION_ROLES_ATTRIBUTE. */
    public static final String SESSION_ROLES_ATTRIBUTE = "MTPSessionRoles";
    
    /** The Constant SESSION_LANGUAGE_ATTRIBUTE. */
    public static final String SESSION_LANGUAGE_ATTRIBUTE = "MTPSessionLanguage";

    // Request constants
    /** The Constant REQUEST_MODEL_ATTRIBUTE. */
    public static final String REQUEST_MODEL_ATTRIBUTE = "MTPRequestModel";

    
    /**
     * Sets the model.
     *
     * @param model the model
     */
    public void setModel(Model model);
    
    /**
     * Sets the model instance.
     *
     * @param modelInstance the model instance
     */
    public void setModelInstance(Object modelInstance);
    
    /**
     * Sets the form instance.
     *
     * @param formInstance the form instance
     */
    public void setFormInstance(FormInstance formInstance);
    
    /**
     * Sets the model response.
     *
     * @param modelResponse the modelResponse to set
     */
    public void setModelResponse(String modelResponse);
    
    /**
     * Sets the result.
     *
     * @param result the result
     */
    public void setResult(Result result);
    
    /**
     * Sets the view.
     *
     * @param view the view
     */
    public void setView(String view);
    
    /**
     * Authorize.
     *
     * @param authorized the authorized
     */
    public void authorize(boolean authorized);
    
    /**
     * Sets the validation status.
     *
     * @param validationStatus the validationStatus to set
     */
    public void setValidationStatus(int validationStatus);
}
