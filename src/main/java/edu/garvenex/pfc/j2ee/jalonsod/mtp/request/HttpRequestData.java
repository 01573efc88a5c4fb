/*
 * Wraps one servlet request for the framework. It holds per-request state: the chosen model, form
 * instance, model instance, model response, result, view, authorization flag and validation
 * status. It also offers shortcuts to request and session attributes. The constructor fixes the
 * request language from the session, then the browser locales, then the configured default, and
 * registers the object as a request attribute. Roles and a chosen language live in the HTTP
 * session, so the session-based methods need a session, which createSession provides.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.request;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Configurator;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.ConfiguratorException;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Language;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.LanguageEntry;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Model;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Result;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Role;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The Class HttpRequestData.
 *
 */
public class HttpRequestData implements RequestDataPrivate {

    /** The request. */
    private HttpServletRequest request;
    
    /** The configurator. */
    private Configurator configurator;

    /** The request language. */
    private Language requestLanguage;

    /** The Model. */
    private Model model;
    
    /** The model response. */
    private String modelResponse;
    
    /** The Result. */
    private Result result;
    
    /** The view. */
    private String view;
    
    /** The model instance. */
    private Object modelInstance;
    
    /** The form instance. */
    private FormInstance formInstance;
    
    /** The authorized. */
    private boolean authorized;
    
    /** The validation status. */
    private int validationStatus;

    /**
     * Instantiates a new http request data.
     *
     * @param request the request
     * @throws ConfiguratorException the configurator exception
     */
    public HttpRequestData (HttpServletRequest request) throws ConfiguratorException{
        // The request must be stored first, because inferUserLanguage reads its session and
        // locales.
        setRequest(request);
        // The configurator must be set before language inference, which looks up configured
        // languages and the default through it.
        setConfigurator(Configurator.getInstance());
        setRequestLanguage(inferUserLanguage());
        setModel(null);
        setModelResponse(null);
        setResult(null);
        setView(null);
        // Goes through the setter, so the REQUEST_MODEL_ATTRIBUTE request attribute is also
        // written; the Servlet API treats a null attribute value as removal.
        setModelInstance(null);
        setFormInstance(null);
        // Each request starts unauthorized and unvalidated until authorize or setValidationStatus
        // change these values.
        authorize(false);
        setValidationStatus(VALIDATION_NO_VALIDATED);
        // Publishing itself under REQUEST_REQUESTDATA_ATTRIBUTE lets any code holding the servlet
        // request retrieve this object with getAttribute.
        setRequestAttribute(REQUEST_REQUESTDATA_ATTRIBUTE, this);
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData#getConfigurator()
     */
    public Configurator getConfigurator() {
        return configurator;
    }
    
    /**
     * Sets the configurator.
     *
     * @param configurator the configurator
     */
    private void setConfigurator(Configurator configurator) {
        this.configurator = configurator;
    }
    
    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData#getLanguages()
     */
    public Hashtable<String, Language> getLanguages() {
        return configurator.getLanguages();
    }
    
    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData#createSession()
     */
    public void createSession() {
        // getSession() creates a session when none exists and otherwise returns the current one.
        // Either way the roles are then reset to the configured defaults, replacing any roles
        // already stored.
        this.getRequest().getSession();
        setDefaultRoles();
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData#hasValidSession()
     */
    public boolean hasValidSession() {
        // getSession(false) does not create a session, so this check has no side effect.
        HttpSession session = this.getSession();
        if (session != null){
            return true;
        }else{
            return false;
        }
    }
    
    /**
     * Gets the session.
     *
     * @return the session
     */
    private HttpSession getSession(){
        return this.getRequest().getSession(false);
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData#logoutSession()
     */
    public void logoutSession() {
        if (hasValidSession()){
            // The guard is needed because getSession() returns null when there is no session.
            getSession().invalidate();
        }
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData#getSessionAttribute(java.lang.String)
     */
    public Object getSessionAttribute(String attributeName) {
        // Precondition for this and the other session shortcuts: a session must exist, since
        // getSession() returns null otherwise and the call throws NullPointerException.
        return getSession().getAttribute(attributeName);
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData#setSessionAttribute(java.lang.String, java.lang.Object)
     */
    public void setSessionAttribute(String attributeName, Object attributeObject) {
        getSession().setAttribute(attributeName, attributeObject);
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData#deleteSessionAttribute(java.lang.String)
     */
    public void deleteSessionAttribute(String attributeName) {
        getSession().removeAttribute(attributeName);
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData#getRoles()
     */
    @SuppressWarnings("unchecked")
    public Hashtable<String, Role> getRoles() {
            // Unchecked cast of whatever is stored under SESSION_ROLES_ATTRIBUTE; this returns
            // null if no roles were ever stored in the session.
            Hashtable<String, Role> sessionRoles = (Hashtable<String, Role>) getSession().getAttribute(SESSION_ROLES_ATTRIBUTE);
            return sessionRoles;
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData#setRoles(java.util.Hashtable)
     */
    public void setRoles(Hashtable<String, Role> sessionRoles) {
        getSession().setAttribute(SESSION_ROLES_ATTRIBUTE, sessionRoles);
    }
    
    /**
     * Sets the default roles.
     */
    private void setDefaultRoles(){
        // Writes the configurator's default roles into the session through setRoles, so a session
        // must already exist.
        setRoles(configurator.getDefaultRoles());
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData#getUserLanguage()
     */
    public Language getUserLanguage() {
        return requestLanguage;
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData#setUserLanguage(edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Language)
     */
    public void setUserLanguage(Language userLanguage) {
        // Storing the language in the session lets step 1 of inferUserLanguage pick it up on later
        // requests; the field update applies it to this request at once.
        getSession().setAttribute(SESSION_LANGUAGE_ATTRIBUTE, userLanguage);
        setRequestLanguage(userLanguage);
    }
    
    /**
     * Sets the request language.
     *
     * @param requestLanguage the new request language
     */
    private void setRequestLanguage(Language requestLanguage){
        this.requestLanguage = requestLanguage;
    }
    
    /**
     * Infer user language.
     *
     * @return the language
     */
    private Language inferUserLanguage() {
        Language inferredLanguage = null;
        
        // 1. try to extract it from user session
        if (hasValidSession()){
            // A language saved earlier by setUserLanguage takes priority over the browser locales.
            inferredLanguage = (Language) getSession().getAttribute(SESSION_LANGUAGE_ATTRIBUTE);
        }
        
        // 2. try to infer it from the request locales (Accept-Language header)
        if (inferredLanguage == null) {
            // Locales arrive in the client's preference order; per the Servlet API, without an
            // Accept-Language header the server's default locale is returned.
            Enumeration<Locale> locales = getRequest().getLocales();
            while (locales.hasMoreElements()){
                Locale locale = locales.nextElement();
                // Only the language code is matched, so a locale such as es-ES is looked up with
                // the key es; the first configured match ends the loop.
                Language language = this.configurator.getLanguageByKey(locale.getLanguage());
                if(language != null){
                    inferredLanguage = language;
                    break;
                }
            }
        }
        
        // 3. fall back to the default language if none of the above methods was successful
        if(inferredLanguage == null) {
            // Reached only when there is no session language and no locale matches a configured
            // language.
            inferredLanguage = this.getConfigurator().getDefaultLanguage();
        }
        return inferredLanguage;
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData#getMessage(java.lang.String)
     */
    public String getMessage(String key) {
        String message = null;
        // Returns null when the key has no entry in the request language; requestLanguage must be
        // non-null here.
        LanguageEntry languageEntry = requestLanguage.getLanguageEntryByKey(key);
        if (languageEntry != null){
            message = languageEntry.getValue();
        }
        return message;
    }
    
    /**
     * Gets the request.
     *
     * @return the request
     */
    private HttpServletRequest getRequest() {
        return request;
    }
    
    /**
     * Sets the request.
     *
     * @param request the request
     */
    private void setRequest(HttpServletRequest request) {
        this.request = request;
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData#getRequestAttribute(java.lang.String)
     */
    public Object getRequestAttribute(String attributeName) {
        return getRequest().getAttribute(attributeName);
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData#setRequestAttribute(java.lang.String, java.lang.Object)
     */
    public void setRequestAttribute(String attributeName, Object attributeObject) {
        getRequest().setAttribute(attributeName, attributeObject);
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData#getRequestParameter(java.lang.String)
     */
    public String getRequestParameter(String parameterName) {
        // Returns null when the request carries no parameter of that name.
        return getRequest().getParameter(parameterName);
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData#getModel()
     */
    public Model getModel() {
        return model;
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestDataPrivate#setModel(edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Model)
     */
    public void setModel(Model model) {
        this.model = model;
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData#getModelInstance()
     */
    public Object getModelInstance() {
        return modelInstance;
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestDataPrivate#setModelInstance(java.lang.Object)
     */
    public void setModelInstance(Object modelInstance) {
        this.modelInstance = modelInstance;
        // Mirrored into a request attribute so code reading the servlet request sees the same
        // model instance.
        this.getRequest().setAttribute(REQUEST_MODEL_ATTRIBUTE, modelInstance);
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData#getFormInstance()
     */
    public FormInstance getFormInstance() {
        return formInstance;
    }

    /* (non-Javadoc)
     * @see edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestDataPrivate#setFormInstance(edu.garvenex.pfc.j2ee.jalonsod.mtp.request.FormInstance)
     */
    public void setFormInstance(FormInstance formInstance) {
        this.formInstance = formInstance;
    }
    
    public String getModelResponse(){
        return this.modelResponse;
    }

    public void setModelResponse(String modelResponse){
        this.modelResponse = modelResponse;
    }
    
    public Result getResult(){
        return this.result;
    }
     
    public void setResult(Result result){
        this.result = result;
    }
    
    public String getView(){
        return this.view;
    }
    
    public void setView(String view){
        this.view = view;
    }
    
    public boolean isAuthorized(){
        return this.authorized;
    }

    public void authorize(boolean authorized){
        this.authorized = authorized;
    }
    
    public int getValidationStatus(){
        return this.validationStatus;
    }

    public void setValidationStatus(int validationStatus){
        this.validationStatus = validationStatus;
    }
    
    public boolean isValidated(){
        // Only VALIDATION_OK (6) counts as validated; every earlier status code from 0 to 5
        // returns false.
        if(this.validationStatus == VALIDATION_OK){
            return true;
        }else{
            return false;
        }
    }
}
