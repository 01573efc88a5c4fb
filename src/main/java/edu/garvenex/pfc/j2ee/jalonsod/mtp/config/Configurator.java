/*
 * Reads an XML configuration resource from the classpath, validates it against a bundled XML
 * Schema and turns it into one shared object. That object holds root-level defaults and name-keyed
 * tables of validations, languages, forms, roles and models. getInstance creates it on first use:
 * the private constructor calls loadConfig, which clears the tables, gets a parsed Document from
 * validateConfigFile, reads the root attributes, then passes each element kind through loadList to
 * a reflected add…Element method. The order of those passes matters because later elements look up
 * earlier ones by name, and the default model and language are resolved only after all tables are
 * filled. The static configFile name decides what the next load reads; getInstance(String) changes
 * it and reloads the existing object. Invalid XML, unknown roles or default results, a missing
 * default language and unknown mapper classes all end as a ConfiguratorException.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.config;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.MTPUtils;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.ModelMapper;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.ViewMapper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Configurator class is the core of MTP. It reads the configuration file that
 * controls the behavior of the controller
 *
 */
public class Configurator {

	/**
	 * Every method logs through this one named logger; the entering and exiting traces and the
	 * fine-level progress lines show only when those levels are enabled.
	 */
	private static final Logger logger = Logger.getLogger("edu.garvenex.pfc.j2ee.jalonsod.mtp");

	// Tags for MTPConfig.xml
	public static final String TAG_ROOT_ELEMENT = "MTPConfig";

	/**
	 * Attribute names read from the root element by loadConfig. packageModel and defaultDateFormat
	 * are read before any child element is loaded because model class names and form parameters
	 * depend on them, while the view, model, language and mapper defaults are read after all
	 * tables are filled.
	 */
	public static final String TAG_ROOT_ATTR_PACKAGE_MODEL = "packageModel";
	public static final String TAG_ROOT_ATTR_SECURITY_ERROR_VIEW = "securityErrorView";
	public static final String TAG_ROOT_ATTR_VALIDATION_ERROR_VIEW = "validationErrorView";
	public static final String TAG_ROOT_ATTR_DEFAULT_ERROR_VIEW = "defaultErrorView";
	public static final String TAG_ROOT_ATTR_DEFAULT_VIEW = "defaultView";
	public static final String TAG_ROOT_ATTR_DEFAULT_MODEL = "defaultModel";
	public static final String TAG_ROOT_ATTR_DEFAULT_LANGUAGE = "defaultLanguage";
	public static final String TAG_ROOT_ATTR_MODEL_MAPPER_CLASS = "modelMapperClass";
	public static final String TAG_ROOT_ATTR_VIEW_MAPPER_CLASS = "viewMapperClass";
	public static final String TAG_ROOT_ATTR_VIEW_DEFAULT_DATE_FORMAT = "defaultDateFormat";

	/**
	 * Element and attribute names for the child elements. getElementsByTagName finds the top-level
	 * kinds at any depth, while parameter, grantedRole and result are matched only among the
	 * direct children of their form or model.
	 */
	public static final String TAG_FORM_ELEMENT = "form";
	public static final String TAG_FORM_ATTR_NAME = "name";

	public static final String TAG_FORM_PARAMETER_ELEMENT = "parameter";
	public static final String TAG_FORM_PARAMETER_ATTR_NAME = "name";
	public static final String TAG_FORM_PARAMETER_ATTR_DATATYPE = "datatype";
	public static final String TAG_FORM_PARAMETER_ATTR_REQUIRED = "required";
	public static final String TAG_FORM_PARAMETER_ATTR_VALIDATE_METHOD = "validateMethod";
	public static final String TAG_FORM_PARAMETER_ATTR_COPY_TO_MODEL = "copyToModel";
	public static final String TAG_FORM_PARAMETER_ATTR_MODEL_ATTRIBUTE = "modelAttribute";
	public static final String TAG_FORM_PARAMETER_ATTR_DEFAULT_VALUE = "defaultValue";
	public static final String TAG_FORM_PARAMETER_ATTR_DATE_FORMAT = "dateFormat";

	public static final String TAG_LANGUAGE_ELEMENT = "language";
	public static final String TAG_LANGUAGE_ATTR_NAME = "name";
	public static final String TAG_LANGUAGE_ATTR_LONG_NAME = "longName";
	public static final String TAG_LANGUAGE_ATTR_MESSAGE_FILE = "messageFile";

	public static final String TAG_MODEL_ELEMENT = "model";
	public static final String TAG_MODEL_ATTR_NAME = "name";
	public static final String TAG_MODEL_ATTR_CLASS_NAME = "className";
	public static final String TAG_MODEL_ATTR_FORM = "form";
	public static final String TAG_MODEL_ATTR_RUN_METHOD = "runMethod";
	public static final String TAG_MODEL_ATTR_SEND_REQUEST_DATA = "sendRequestData";
	public static final String TAG_MODEL_ATTR_VALIDATE_METHOD = "validateMethod";
	public static final String TAG_MODEL_ATTR_RESULT_NO_VALIDATE = "resultNoValidate";
	public static final String TAG_MODEL_ATTR_RESULT_SECURITY_ERROR = "resultSecurityError";
	public static final String TAG_MODEL_ATTR_DEFAULT_RESULT = "defaultResult";

	public static final String TAG_MODEL_GRANTEDROLE_ELEMENT = "grantedRole";
	public static final String TAG_MODEL_GRANTEDROLE_ATTR_NAME = "name";

	public static final String TAG_MODEL_RESULT_ELEMENT = "result";
	public static final String TAG_MODEL_RESULT_ATTR_NAME = "name";
	public static final String TAG_MODEL_RESULT_ATTR_NEXT_VIEW = "nextView";

	public static final String TAG_ROLE_ELEMENT = "role";
	public static final String TAG_ROLE_ATTR_NAME = "name";
	public static final String TAG_ROLE_ATTR_DEFAULT_ROLE = "defaultRole";

	public static final String TAG_VALIDATION_ELEMENT = "validation";
	public static final String TAG_VALIDATION_ATTR_NAME = "name";
	public static final String TAG_VALIDATION_ATTR_CLASSNAME = "className";
	public static final String TAG_VALIDATION_ATTR_METHODNAME = "methodName";
	public static final String TAG_VALIDATION_ATTR_DATATYPE = "datatype";

	/**
	 * Datatype names; this class stores each datatype attribute as read text and hands it
	 * unchanged to Parameter and Validation.
	 */
	public static final String DATATYPE_STRING = "String";
	public static final String DATATYPE_BOOLEAN = "boolean";
	public static final String DATATYPE_INTEGER = "integer";
	public static final String DATATYPE_DOUBLE = "double";
	public static final String DATATYPE_DATE = "Date";

	/**
	 * Schema resource name without a leading slash, so getResourceAsStream resolves it relative to
	 * this class's package, unlike the config file, which is looked up from the classpath root.
	 */
	public static final String SCHEMA_FILE = "MTPConfig.xsd";

	/**
	 * Receives the problems reported while the DocumentBuilder parses against the schema; each
	 * callback only logs the message and returns, so structural validity is enforced earlier by
	 * the Validator in validateConfigFile.
	 */
	public class SimpleErrorHandler implements ErrorHandler {

		public void warning(SAXParseException e) throws SAXException {
			logger.warning(e.getMessage());
		}

		public void error(SAXParseException e) throws SAXException {
			logger.severe(e.getMessage());
		}

		public void fatalError(SAXParseException e) throws SAXException {
			logger.severe(e.getMessage());
		}
	}

	// Singleton!
	private static String configFile = "MTPConfig.xml";
	/**
	 * Created on the first getInstance call and afterwards reloaded in place, not replaced, by
	 * getInstance(String).
	 */
	private static Configurator instance;

	private String packageModel;
	private String defaultSecurityErrorView;
	private String defaultValidationErrorView;
	private String defaultErrorView;
	private String defaultView;
	private Model defaultModel;
	private Language defaultLanguage;
	private String modelMapperClass;
	/**
	 * Class object loaded by setModelMapperClass and kept alongside the name text, so callers need
	 * not call Class.forName again.
	 */
	private Class<ModelMapper> modelMapperClassReference;
	private String viewMapperClass;
	private Class<ViewMapper> viewMapperClassReference;
	private String defaultDateFormat;

	/**
	 * Lookup tables keyed by each element's name attribute; a later element with the same name
	 * replaces an earlier one, except duplicate result names inside one model, which are rejected.
	 */
	private Hashtable<String, Form> forms;
	private Hashtable<String, Language> languages;
	private Hashtable<String, Model> models;
	private Hashtable<String, Role> roles;
	private Hashtable<String, Validation> validations;

	/**
	 * Construction loads the file at once, so a Configurator exists only after a full successful
	 * load; if loading throws, the assignment in getInstance never happens, instance stays null
	 * and the next call retries.
	 */
	private Configurator() throws ConfiguratorException {
		this.loadConfig();
	}

	private void loadConfig() throws ConfiguratorException {
		logger.entering(MTPUtils.getClassName(), MTPUtils.getMethodName());
		// The tables are replaced with fresh empty ones before parsing, so a reload starts from
		// empty lookups; a caller holding a table obtained from an earlier load keeps the old one.
		this.resetAttributes();
		Node n;
		Document doc = this.validateConfigFile();
		if (doc != null) {
			try {
				logger.fine("Reading config file");
				// The root element is taken even when a comment or DOCTYPE stands before it.
				n = doc.getDocumentElement();
				NamedNodeMap nnm = n.getAttributes();
				// Config attributes
				this.setPackageModel(this.getAttributeValue(nnm, TAG_ROOT_ATTR_PACKAGE_MODEL));
				this.setDefaultDateFormat(this.getAttributeValue(nnm, TAG_ROOT_ATTR_VIEW_DEFAULT_DATE_FORMAT));
				// Config elements
				this.loadList(doc.getElementsByTagName(TAG_VALIDATION_ELEMENT),
						this.getClass().getDeclaredMethod("addValidationElement", Node.class));
				this.loadList(doc.getElementsByTagName(TAG_LANGUAGE_ELEMENT),
						this.getClass().getDeclaredMethod("addLanguageElement", Node.class));
				this.loadList(doc.getElementsByTagName(TAG_FORM_ELEMENT),
						this.getClass().getDeclaredMethod("addFormElement", Node.class));
				this.loadList(doc.getElementsByTagName(TAG_ROLE_ELEMENT),
						this.getClass().getDeclaredMethod("addRoleElement", Node.class));
				this.loadList(doc.getElementsByTagName(TAG_MODEL_ELEMENT),
						this.getClass().getDeclaredMethod("addModelElement", Node.class));
				// Set references
				this.setDefaultSecurityErrorView(this.getAttributeValue(nnm, TAG_ROOT_ATTR_SECURITY_ERROR_VIEW));
				this.setDefaultValidationErrorView(this.getAttributeValue(nnm, TAG_ROOT_ATTR_VALIDATION_ERROR_VIEW));
				this.setDefaultErrorView(this.getAttributeValue(nnm, TAG_ROOT_ATTR_DEFAULT_ERROR_VIEW));
				this.setDefaultView(this.getAttributeValue(nnm, TAG_ROOT_ATTR_DEFAULT_VIEW));
				// getModelByKey returns null for a missing or unknown defaultModel attribute, so
				// unlike the language, the default model may stay null without failing the load.
				this.setDefaultModel(this.getModelByKey(this.getAttributeValue(nnm, TAG_ROOT_ATTR_DEFAULT_MODEL)));
				// setDefaultLanguage logs defaultLanguage.getName(), so a missing or unknown
				// defaultLanguage attribute fails the load here.
				String defaultLanguageKey = this.getAttributeValue(nnm, TAG_ROOT_ATTR_DEFAULT_LANGUAGE);
				Language defaultLanguage = this.getLanguageByKey(defaultLanguageKey);
				if (defaultLanguage == null) {
					throw new ConfiguratorException("Default language " + defaultLanguageKey + " not found");
				}
				this.setDefaultLanguage(defaultLanguage);
				// Both mapper classes are loaded here, so an unknown class name aborts the load
				// with a ConfiguratorException thrown by the setter.
				this.setModelMapperClass(this.getAttributeValue(nnm, TAG_ROOT_ATTR_MODEL_MAPPER_CLASS));
				this.setViewMapperClass(this.getAttributeValue(nnm, TAG_ROOT_ATTR_VIEW_MAPPER_CLASS));
				logger.fine("Config file has read successfully");
			} catch (SecurityException e) {
				logger.severe("Security exception while loading configuration!");
				e.printStackTrace();
				throw new ConfiguratorException("SecurityException while loading config file", e);
			} catch (NoSuchMethodException e) {
				logger.severe("NoSuchMethod exception while loading configuration!");
				e.printStackTrace();
				throw new ConfiguratorException("NoSuchMethodException while loading config file", e);
			}
			// toString is evaluated here even when fine logging is off, so every table is turned
			// into text on each successful load.
			logger.fine(new StringBuilder("Configurator loaded: ").append(this.toString()).toString());
			logger.exiting(MTPUtils.getClassName(), MTPUtils.getMethodName());

		} else {
			logger.severe("Configuration file not loaded or validated!");
			throw new ConfiguratorException("Config file not read");
		}
	}

	private Document validateConfigFile() throws ConfiguratorException {
		logger.entering(MTPUtils.getClassName(), MTPUtils.getMethodName());
		Document doc;
		try {
			// Validate file
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// DTD-based validation stays off; conformance comes from the W3C XML Schema loaded
			// below instead.
			dbf.setValidating(false);
			dbf.setNamespaceAware(true);
			// No external entities while parsing the config file
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			logger.fine("Loading schema for config file");
			InputStream schemaInputStream = this.getClass().getResourceAsStream(SCHEMA_FILE);
			SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			Schema schema = sf.newSchema(new StreamSource(schemaInputStream));

			// XML validation
			Validator validator = schema.newValidator();
			validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			logger.fine("Validating config file");
			// The validator consumes this stream, so the parse below opens the resource a second
			// time. For example, the name MTPConfig.xml is looked up as /MTPConfig.xml at the
			// classpath root.
			InputStream configFileInputStreamValidate = this.getClass()
					.getResourceAsStream(new StringBuilder("/").append(Configurator.configFile).toString());
			Source xmlFile = new StreamSource(configFileInputStreamValidate);
			validator.validate(xmlFile);
			// If here, config file is valid

			// Read config file
			logger.fine("Loading config file");
			// Attaching the schema makes the parser validate again while reading; its reports go
			// to SimpleErrorHandler, which only logs them.
			dbf.setSchema(schema);
			DocumentBuilder builder = dbf.newDocumentBuilder();
			builder.setErrorHandler(new SimpleErrorHandler());
			InputStream configFileInputStreamRead = this.getClass()
					.getResourceAsStream(new StringBuilder("/").append(Configurator.configFile).toString());
			doc = builder.parse(new InputSource(configFileInputStreamRead));
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			throw new ConfiguratorException("ParserConfigurationException while validating config File", e);
		} catch (SAXException e) {
			e.printStackTrace();
			throw new ConfiguratorException("SAXException while validating config File", e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new ConfiguratorException("IOException while validating config File", e);
		}
		logger.exiting(MTPUtils.getClassName(), MTPUtils.getMethodName());
		return doc;
	}

	private void resetAttributes() {
		this.packageModel = null;
		this.defaultSecurityErrorView = null;
		this.defaultValidationErrorView = null;
		this.defaultModel = null;
		this.modelMapperClass = null;

		// The setters install fresh empty tables, so lookups made during the load see only
		// elements read from the current file.
		this.setModels(new Hashtable<String, Model>());
		this.setValidations(new Hashtable<String, Validation>());
		this.setLanguages(new Hashtable<String, Language>());
		this.setForms(new Hashtable<String, Form>());
		this.setRoles(new Hashtable<String, Role>());
	}

	/**
	 * Calls loadMethod on this instance for each node in document order; an empty list does
	 * nothing. Any failure, including a ConfiguratorException thrown inside the reflected method,
	 * arrives wrapped in InvocationTargetException and is wrapped again here, so the specific
	 * message sits two causes deep.
	 */
	private void loadList(NodeList nl, Method loadMethod) throws ConfiguratorException {
		try {
			for (int i = 0; i < nl.getLength(); i++) {
				Node n = nl.item(i);
				loadMethod.invoke(this, n);
			}
		} catch (Exception e) {
			throw new ConfiguratorException("Exception while loading elements", e);
		}
	}

	/**
	 * Builds one Form from its parameter children and stores it under the form's name, replacing
	 * any earlier form with that name.
	 */
	private void addFormElement(Node n) throws ConfiguratorException {
		NamedNodeMap nnm = n.getAttributes();
		String key = this.getAttributeValue(nnm, TAG_FORM_ATTR_NAME);
		Parameter parameter;
		NamedNodeMap nnmParameter;
		String keyParameter;
		NodeList nl = n.getChildNodes();
		// Sized by the child count, which includes whitespace text nodes, so it is an upper bound
		// on the number of parameters.
		Hashtable<String, Parameter> htParameter = new Hashtable<String, Parameter>(nl.getLength());
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i).getNodeName().equals(TAG_FORM_PARAMETER_ELEMENT)) {
				nnmParameter = nl.item(i).getAttributes();
				keyParameter = this.getAttributeValue(nnmParameter, TAG_FORM_PARAMETER_ATTR_NAME);
				String dateFormat = this.getAttributeValue(nnmParameter, TAG_FORM_PARAMETER_ATTR_DATE_FORMAT);
				// A parameter without its own dateFormat inherits the root defaultDateFormat,
				// which loadConfig reads before this pass; if both are absent the format stays
				// null.
				if (dateFormat == null)
					dateFormat = this.getDefaultDateFormat();
				// required and copyToModel are true only for the text true in any letter case, and
				// missing values become false. validateMethod names a Validation; when it is
				// absent or unknown, the lookup yields null without error.
				parameter = Parameter.createParameter(keyParameter,
						this.getAttributeValue(nnmParameter, TAG_FORM_PARAMETER_ATTR_DATATYPE),
						Boolean.parseBoolean(this.getAttributeValue(nnmParameter, TAG_FORM_PARAMETER_ATTR_REQUIRED)),
						this.getValidationByKey(
								this.getAttributeValue(nnmParameter, TAG_FORM_PARAMETER_ATTR_VALIDATE_METHOD)),
						Boolean.parseBoolean(
								this.getAttributeValue(nnmParameter, TAG_FORM_PARAMETER_ATTR_COPY_TO_MODEL)),
						this.getAttributeValue(nnmParameter, TAG_FORM_PARAMETER_ATTR_MODEL_ATTRIBUTE),
						this.getAttributeValue(nnmParameter, TAG_FORM_PARAMETER_ATTR_DEFAULT_VALUE),
						dateFormat);
				// A repeated parameter name replaces the earlier parameter of the same form.
				htParameter.put(keyParameter, parameter);
			}
		}
		Form form = new Form(key, htParameter);
		this.getForms().put(key, form);
	}

	/**
	 * Stores a Language under its name; loadConfig later resolves defaultLanguage against this
	 * table.
	 */
	private void addLanguageElement(Node n) throws ConfiguratorException {
		NamedNodeMap nnm = n.getAttributes();
		String key = this.getAttributeValue(nnm, TAG_LANGUAGE_ATTR_NAME);
		Language language = new Language(key, this.getAttributeValue(nnm, TAG_LANGUAGE_ATTR_LONG_NAME),
				this.getAttributeValue(nnm, TAG_LANGUAGE_ATTR_MESSAGE_FILE));
		this.getLanguages().put(key, language);
	}

	/**
	 * Builds a Model from its grantedRole and result children plus its own attributes, resolving
	 * roles and its form against tables already loaded.
	 */
	private void addModelElement(Node n) throws ConfiguratorException {
		NamedNodeMap nnm = n.getAttributes();
		String key = this.getAttributeValue(nnm, TAG_MODEL_ATTR_NAME);
		NamedNodeMap nnmRole;
		Role role;
		String keyRole;
		NamedNodeMap nnmResult;
		Result result;
		String keyResult;
		NodeList nl = n.getChildNodes();
		Hashtable<String, Role> htRole = new Hashtable<String, Role>(nl.getLength());
		Hashtable<String, Result> htResult = new Hashtable<String, Result>(nl.getLength());
		// Only direct children are examined; other node types, such as whitespace text, match
		// neither name and are skipped.
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i).getNodeName().equals(TAG_MODEL_GRANTEDROLE_ELEMENT)) {
				nnmRole = nl.item(i).getAttributes();
				keyRole = this.getAttributeValue(nnmRole, TAG_MODEL_GRANTEDROLE_ATTR_NAME);
				role = this.getRoleByKey(keyRole);
				// A granted role must already be declared as a role element, otherwise the whole
				// load fails.
				if (role == null) {
					throw new ConfiguratorException(new StringBuilder("Role ").append(keyRole)
							.append(" not found in method ").append(key).toString());
				}
				htRole.put(keyRole, role);
			} else if (nl.item(i).getNodeName().equals(TAG_MODEL_RESULT_ELEMENT)) {
				nnmResult = nl.item(i).getAttributes();
				keyResult = this.getAttributeValue(nnmResult, TAG_MODEL_RESULT_ATTR_NAME);
				result = new Result(keyResult,
						this.getAttributeValue(nnmResult, TAG_MODEL_RESULT_ATTR_NEXT_VIEW));
				// Result names must be unique within one model; a second result with the same name
				// fails the load instead of replacing the first.
				if (htResult.get(keyResult) != null) {
					throw new ConfiguratorException(new StringBuilder("Result ").append(keyResult)
							.append(" duplicated on model ").append(key).toString());
				}
				htResult.put(keyResult, result);
			}
		}
		// An unknown or absent form name leaves the model with a null form.
		Form form = this.getFormByKey(this.getAttributeValue(nnm, TAG_MODEL_ATTR_FORM));
		String strResultNoValidate = this.getAttributeValue(nnm, TAG_MODEL_ATTR_RESULT_NO_VALIDATE);
		// resultNoValidate and resultSecurityError are optional and resolve only among this
		// model's own results; an unmatched name leaves them null.
		Result resultNoValidate = null;
		if (strResultNoValidate != null) {
			resultNoValidate = htResult.get(strResultNoValidate);
		}
		String strResultSecurityError = this.getAttributeValue(nnm, TAG_MODEL_ATTR_RESULT_SECURITY_ERROR);
		Result resultSecurityError = null;
		if (strResultSecurityError != null) {
			resultSecurityError = htResult.get(strResultSecurityError);
		}
		String strDefaultResult = this.getAttributeValue(nnm, TAG_MODEL_ATTR_DEFAULT_RESULT);
		// defaultResult must name one of this model's own results, otherwise the load fails.
		Result defaultResult = htResult.get(strDefaultResult);
		if (defaultResult == null) {
			throw new ConfiguratorException(new StringBuilder("DefaultResult ").append(strDefaultResult)
					.append(" for model ").append(key).append(" does not exists").toString());
		}
		String className = this.getAttributeValue(nnm, TAG_MODEL_ATTR_CLASS_NAME);
		// A class name starting with a dot is relative to packageModel: with packageModel
		// app.model and className .Login, the stored name is app.model.Login; any other name is
		// kept as written.
		if (className.substring(0, 1).equals(".")) {
			className = new StringBuilder(String.valueOf(this.getPackageModel())).append(className).toString();
		}
		Model model = new Model(key, className, form, this.getAttributeValue(nnm, TAG_MODEL_ATTR_RUN_METHOD),
				Boolean.parseBoolean(this.getAttributeValue(nnm, TAG_MODEL_ATTR_SEND_REQUEST_DATA)),
				this.getAttributeValue(nnm, TAG_MODEL_ATTR_VALIDATE_METHOD),
				defaultResult, resultNoValidate,
				resultSecurityError, htResult, htRole);

		this.getModels().put(key, model);

	}

	/**
	 * defaultRole is true only for the text true in any letter case; roles with that flag are
	 * later collected by getDefaultRoles.
	 */
	private void addRoleElement(Node n) throws ConfiguratorException {
		NamedNodeMap nnm = n.getAttributes();
		String key = this.getAttributeValue(nnm, TAG_ROLE_ATTR_NAME);
		Role r = new Role(key,
				Boolean.parseBoolean(this.getAttributeValue(nnm, TAG_ROLE_ATTR_DEFAULT_ROLE)));
		this.getRoles().put(key, r);
	}

	/**
	 * Validations are loaded first, so form parameters can refer to them by name.
	 */
	private void addValidationElement(Node n) throws ConfiguratorException {
		NamedNodeMap nnm = n.getAttributes();
		String key = this.getAttributeValue(nnm, TAG_VALIDATION_ATTR_NAME);
		Validation v = new Validation(key, this.getAttributeValue(nnm, TAG_VALIDATION_ATTR_CLASSNAME),
				this.getAttributeValue(nnm, TAG_VALIDATION_ATTR_METHODNAME),
				this.getAttributeValue(nnm, TAG_VALIDATION_ATTR_DATATYPE));
		this.getValidations().put(key, v);
	}

	/**
	 * Absent and empty attributes both come back as null, so callers test only for null. For
	 * example, name="" yields null, and Boolean.parseBoolean on that null yields false.
	 */
	private String getAttributeValue(NamedNodeMap nnm, String attrName) {
		String value = "";
		Node ni = nnm.getNamedItem(attrName);
		if (ni != null) {
			value = ni.getNodeValue();
		}
		if (value.equals("")) {
			value = null;
		}
		return value;
	}

	/**
	 * This lazy initialisation is synchronized, so threads calling it at the same time share one
	 * Configurator, built and loaded once.
	 */
	public static synchronized Configurator getInstance() throws ConfiguratorException {
		if (Configurator.instance == null) {
			logger.fine("Creating singleton");
			Configurator.instance = new Configurator();
		}
		return Configurator.instance;
	}

	/**
	 * Changes the static file name before loading, so a first call loads the new file and a later
	 * call reloads the existing instance in place; the same object is returned either way.
	 */
	public static Configurator getInstance(String configFile) throws ConfiguratorException {
		Configurator i;
		Configurator.setConfigFile(configFile);
		if (Configurator.instance == null) {
			i = getInstance();
		} else {
			i = getInstance();
			i.loadConfig();
		}
		return i;
	}

	/**
	 * The getters return the live tables, not copies, so changes made by callers affect later
	 * lookups.
	 */
	public Hashtable<String, Form> getForms() {
		return forms;
	}

	public void setForms(Hashtable<String, Form> forms) {
		this.forms = forms;
	}

	public Hashtable<String, Language> getLanguages() {
		return languages;
	}

	public void setLanguages(Hashtable<String, Language> languages) {
		this.languages = languages;
	}

	public Hashtable<String, Model> getModels() {
		return models;
	}

	public void setModels(Hashtable<String, Model> models) {
		this.models = models;
	}

	public Hashtable<String, Role> getRoles() {
		return roles;
	}

	public void setRoles(Hashtable<String, Role> roles) {
		this.roles = roles;
	}

	public Hashtable<String, Validation> getValidations() {
		return validations;
	}

	public void setValidations(Hashtable<String, Validation> validations) {
		this.validations = validations;
	}

	/**
	 * Name of the config resource used by the next load; setConfigFile is private, so the name
	 * changes only through getInstance(String).
	 */
	public static String getConfigFile() {
		return configFile;
	}

	private static void setConfigFile(String configFile) {
		logger.fine(new StringBuilder("Config file changed to ").append(configFile).toString());
		Configurator.configFile = configFile;
	}

	public String getPackageModel() {
		return packageModel;
	}

	public void setPackageModel(String packageModel) {
		this.packageModel = packageModel;
	}

	public String getDefaultSecurityErrorView() {
		return defaultSecurityErrorView;
	}

	public void setDefaultSecurityErrorView(String defaultSecurityErrorView) {
		this.defaultSecurityErrorView = defaultSecurityErrorView;
	}

	public String getDefaultValidationErrorView() {
		return defaultValidationErrorView;
	}

	public void setDefaultValidationErrorView(String defaultValidationErrorView) {
		this.defaultValidationErrorView = defaultValidationErrorView;
	}

	public String getDefaultErrorView() {
		return defaultErrorView;
	}

	public void setDefaultErrorView(String defaultErrorView) {
		this.defaultErrorView = defaultErrorView;
	}

	public String getDefaultView() {
		return defaultView;
	}

	public void setDefaultView(String defaultView) {
		this.defaultView = defaultView;
	}

	public Model getDefaultModel() {
		return defaultModel;
	}

	public void setDefaultModel(Model defaultModel) {
		this.defaultModel = defaultModel;
	}

	public Language getDefaultLanguage() {
		return defaultLanguage;
	}

	public void setDefaultLanguage(Language defaultLanguage) {
		logger.fine(new StringBuilder("Default langugage changed to ").append(defaultLanguage.getName()).toString());
		this.defaultLanguage = defaultLanguage;
	}

	public String getModelMapperClass() {
		return modelMapperClass;
	}

	/**
	 * Class.forName loads and initializes the named class, and the generic cast is not checked at
	 * run time. The name and class reference are stored only after loading succeeds, so a failure
	 * leaves the previous pair in place.
	 */
	@SuppressWarnings("unchecked")
	public void setModelMapperClass(String modelMapperClass) throws ConfiguratorException {
		Class<ModelMapper> c = null;
		try {
			c = (Class<ModelMapper>) Class.forName(modelMapperClass);
		} catch (ClassNotFoundException e) {
			throw new ConfiguratorException(new StringBuilder("ModelMapperClass ").append(modelMapperClass)
					.append(" does not exist").toString(), e);
		}
		this.modelMapperClass = modelMapperClass;
		this.modelMapperClassReference = c;
	}

	public Class<ModelMapper> getModelMapperClassReference() {
		return modelMapperClassReference;
	}

	public String getViewMapperClass() {
		return viewMapperClass;
	}

	/**
	 * Works like setModelMapperClass for the view mapper: the class is loaded first, and both
	 * fields change only on success.
	 */
	@SuppressWarnings("unchecked")
	public void setViewMapperClass(String viewMapperClass) throws ConfiguratorException {
		Class<ViewMapper> c = null;
		try {
			c = (Class<ViewMapper>) Class.forName(viewMapperClass);
		} catch (ClassNotFoundException e) {
			throw new ConfiguratorException(new StringBuilder("ViewMapperClass ").append(viewMapperClass)
					.append(" does not exist").toString(), e);
		}
		this.viewMapperClass = viewMapperClass;
		this.viewMapperClassReference = c;
	}

	public Class<ViewMapper> getViewMapperClassReference() {
		return viewMapperClassReference;
	}

	public String getDefaultDateFormat() {
		return defaultDateFormat;
	}

	public void setDefaultDateFormat(String defaultDateFormat) {
		this.defaultDateFormat = defaultDateFormat;
	}

	/* Utilities functions */

	public Form getFormByKey(String key) {
		// The null check comes before Hashtable.get, which throws NullPointerException for a null
		// key, so an absent attribute maps to a null result.
		if (key == null)
			return null;
		if (this.forms != null) {
			return this.forms.get(key);
		}
		return null;
	}

	public Language getLanguageByKey(String key) {
		if (key == null)
			return null;
		if (this.languages != null) {
			return this.languages.get(key);
		}
		return null;
	}

	public Model getModelByKey(String key) {
		if (key == null)
			return null;
		if (this.models != null) {
			return this.models.get(key);
		}
		return null;
	}

	/**
	 * Used by addModelElement, which turns a null result into a load failure.
	 */
	public Role getRoleByKey(String key) {
		if (key == null)
			return null;
		if (this.roles != null) {
			return this.roles.get(key);
		}
		return null;
	}

	/**
	 * Used by addFormElement, where a null result just means the parameter has no validation.
	 */
	public Validation getValidationByKey(String key) {
		if (key == null)
			return null;
		if (this.validations != null) {
			return this.validations.get(key);
		}
		return null;
	}

	/**
	 * Builds a new table on each call from the roles whose defaultRole flag is set, keyed by role
	 * name; with no such roles it comes back empty.
	 */
	public Hashtable<String, Role> getDefaultRoles() {
		Hashtable<String, Role> defaultRoles = new Hashtable<String, Role>();
		Enumeration<Role> roleEnumerator = this.getRoles().elements();
		Role r;
		while (roleEnumerator.hasMoreElements()) {
			r = roleEnumerator.nextElement();
			if (r.getDefaultRole()) {
				defaultRoles.put(r.getName(), r);
			}
		}
		return defaultRoles;
	}

	@Override
	public String toString() {
		// Concatenates every field, including the whole tables, whose text depends on the element
		// classes' own toString; loadConfig logs this at fine level after each successful load.
		return new StringBuilder("Configurator [packageModel=").append(packageModel)
				.append(", defaultSecurityErrorView=").append(defaultSecurityErrorView)
				.append(", defaultValidationErrorView=").append(defaultValidationErrorView)
				.append(", defaultErrorView=").append(defaultErrorView).append(", defaultView=")
				.append(defaultView).append(", defaultModel=").append(defaultModel).append(", defaultLanguage=")
				.append(defaultLanguage).append(", modelMapperClass=").append(modelMapperClass)
				.append(", modelMapperClassReference=").append(modelMapperClassReference)
				.append(", viewMapperClass=").append(viewMapperClass).append(", viewMapperClassReference=")
				.append(viewMapperClassReference).append(", defaultDateFormat=").append(defaultDateFormat)
				.append(", forms=").append(forms).append(", languages=").append(languages).append(", models=")
				.append(models).append(", roles=").append(roles).append(", validations=").append(validations)
				.append("]").toString();
	}

	// TEST! – TEST! – TEST! – TEST! – TEST! – TEST! – TEST! – TEST! –
	// TEST! – TEST! – TEST! – TEST! – TEST! – TEST! – TEST! – TEST!
	public static void main(String[] args) {
		// Manual check: loads the default config resource through getInstance and prints the
		// resulting settings, or the stack trace if loading fails.
		try {
			System.out.println("Testing Configurator...");
			Configurator i = Configurator.getInstance();
			System.out.println("\nCONFIGURATOR");
			System.out.println(i.toString());
		} catch (ConfiguratorException e) {
			e.printStackTrace();
		}
	}
}
