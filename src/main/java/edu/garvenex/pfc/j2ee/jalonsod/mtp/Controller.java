/*
 * Front-controller servlet. init applies the configured log level and loads the framework
 * configuration. Every GET or POST then runs one fixed pipeline over a per-request
 * RequestDataPrivate: build the request data, pick the model, check access, validate, run the
 * model, pick the view and forward to it. Validation runs only for authorized requests and the
 * model runs only for validated ones, while view mapping and dispatch run every time. Each step
 * wraps a failure in an MTPException with that step's error code. The handler then forwards to the
 * configured default error view with the exception as a request attribute, or throws
 * ServletException when no request data exists.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Configurator;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.ConfiguratorException;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.AccessControl;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.ContextFactory;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.ModelMapper;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.ModelRunner;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.Validator;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.ViewMapper;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestDataPrivate;

import java.io.IOException;
import java.util.logging.Logger;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class Controller.
 */
public class Controller extends HttpServlet {
	// Log
	private static final Logger logger = Logger.getLogger(MTPConstants.LOG_MTP_ROOT);

	private static final long serialVersionUID = 1L;
	
	private static final String PARAMETER_CONFIGFILE = "configFile";
	private static final String PARAMETER_LOGGER_LEVEL = "loggerLevel";

	/**
	 * Sets the logger level and loads the framework configuration.
	 * @param config
	 * @throws ServletException
	 */
	public void init(ServletConfig config) throws ServletException {
		// Runs before the entering call so that call is filtered by the new level. A missing
		// loggerLevel init parameter gives WARNING, and an unknown level name makes Level.parse
		// throw IllegalArgumentException out of init.
		MTPUtils.setLoggerToLevel(config.getInitParameter(PARAMETER_LOGGER_LEVEL));
		logger.entering(MTPUtils.getClassName(), MTPUtils.getMethodName(), config);
		
		try {
			// Called only to load the configuration named by the configFile init parameter; the
			// result is discarded, and requests reach it later through
			// requestData.getConfigurator().
			Configurator.getInstance(config.getInitParameter(PARAMETER_CONFIGFILE));
			logger.info("Configuration loaded successfully");
		} catch (ConfiguratorException e) { // MTPException must be trapped to throw ServletException
			e.printStackTrace();
			logger.severe("Error loading configuration in Controller.init");
			// A ServletException thrown from init keeps the container from putting this servlet
			// into service.
			throw new ServletException("Error loading configuration in Controller.init", e);
		}
		logger.exiting(MTPUtils.getClassName(), MTPUtils.getMethodName(), config);
	}

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGetPost(request, response);
		
	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGetPost(request, response);
	}
	
	/**
	 * Handles doGet and doPost calls equally
	 * @param request
	 * @param response
	 * @throws ServletException
	 * @throws IOException
	 */
	protected void doGetPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		logger.entering(MTPUtils.getClassName(), MTPUtils.getMethodName());
		
		logger.fine("Controller. Request requested!");
		
		// Declared outside the try blocks so the error handler below can tell whether step 1
		// produced request data.
		RequestDataPrivate requestData = null;
		MTPException mtpException = null;
		// Controller logic
		
		try {
			try {
				// Step 1, ContextCreate: Load data from getContext() to a bean
				logger.finest("Controller. Step 1. ContextCreate");
				// If this returns null, step 2 fails on requestData and is reported as a model
				// mapper error; the handler then throws ServletException because requestData is
				// still null.
				requestData = ContextFactory.getContext(request);
				logger.finest("Controller. Step 1. ContextCreate. Request data " +  (requestData != null ? "is loaded" : "is not loaded"));
			} catch (Exception e) {
				throw new MTPException("Error recovering requestData", e, MTPException.MTP_EXCEPTION_REQUEST_DATA);
			}
			
			try {
				// Step 2. ModelMapper: Select which model to run
				logger.finest("Controller. Step 2. ModelMapper");
				// A new mapper is created per request from the configured class, so that class
				// needs an accessible no-argument constructor; the mapper stores its choice in
				// requestData.
				ModelMapper modelMapper = requestData.getConfigurator().getModelMapperClassReference().newInstance();
				modelMapper.setRequestModel(requestData);
				logger.finest("Controller. Step 2. ModelMapper. Model selected is " + requestData.getModel().getName());
			} catch (Exception e) {
				throw new MTPException("Error instantiating ModelMapper", e, MTPException.MTP_EXCEPTION_MODEL_MAPPER);
			}
			
			try {
				// Step 3. AccessControl: Check security
				logger.finest("Controller. Step 3. AccessControl");
				AccessControl accessControl = new AccessControl();
				accessControl.securityCheck(requestData);
				logger.finest("Controller. Step 3. AccessControl. Passed? " + (requestData.isAuthorized() ? "yes" : "no"));
			} catch (Exception e) {
				throw new MTPException("Error while checking security.", e, MTPException.MTP_EXCEPTION_SECURITY_CHECK);
			}
			
			// Unauthorized requests skip validation; the model step below checks only the
			// validated flag.
			if (requestData.isAuthorized()) {
				try {
					// Step 4. Validator: Validate request
					logger.finest("Controller. Step 4. Validator");
					Validator validator = new Validator();
					validator.validateRequest(requestData);
					logger.finest("Controller. Step 4. Validator. Passed? " + (requestData.isValidated() ? "yes" : "no. Stop in step " + requestData.getValidationStatus()));
				} catch (Exception e) {
					e.printStackTrace();
					throw new MTPException("Error while validating source data.", MTPException.MTP_EXCEPTION_VALIDATION);
				}
			}
			
			if (requestData.isValidated()) {
				try {
					// Step 5. RunModel
					logger.finest("Controller. Step 5. RunModel. Model to run: " +requestData.getModelInstance().getClass().getName());
					ModelRunner modelRunner = new ModelRunner();
					modelRunner.run(requestData);
					logger.finest("Controller. Step 5. RunModel. Model returned " +requestData.getModelResponse());
				} catch (Exception e) {
					throw new MTPException("Error running model", e, MTPException.MTP_EXCEPTION_MODEL_RUN);
				}
			}
			
			try {
				// Step 6. ViewMapper: Select view to redirect
				logger.finest("Controller. Step 6. ViewMapper");
				// Runs whatever the authorization and validation outcome, so the view mapper must
				// choose a view for refused and invalid requests as well.
				ViewMapper viewMapper = requestData.getConfigurator().getViewMapperClassReference().newInstance();
				viewMapper.setRequestView(requestData);
				logger.finest("Controller. Step 6. ViewMapper. Returned view " +requestData.getView());
			} catch (Exception e) {
				throw new MTPException("Error mapping view", e, MTPException.MTP_EXCEPTION_VIEW_MAPPER);
			}
			
			try {
				// Step 7. Dispatch View
				logger.finest("Controller. Step 7. DispatchView. Start forward to "+ requestData.getView());
				request.getRequestDispatcher(requestData.getView()).forward(request, response);
				logger.finest("Controller. Step 7. DispatchView. Terminated forward");
			} catch (Exception e) {
				throw new MTPException("Error dispatching view", e, MTPException.MTP_EXCEPTION_VIEW_DISPATCHER);
			}
			
		} catch (MTPException e) {
			e.printStackTrace();
			logger.fine("Thrown exception in request");
			mtpException = e;
		}
		if (mtpException != null) {
			mtpException.printStackTrace();
			logger.warning("MTPException. errorCode: " +mtpException.getErrorCode() +". Message: " + mtpException.getMessage());
			if (requestData == null) {
				// Without requestData there is no error view to forward to
				logger.severe("MTP Controller Servlet exception has no requestData");
				throw new ServletException("Error in MTP Framework configuration.", mtpException);
			}
			// Stored under REQUEST_EXCEPTION so the error view can read the error code and
			// message.
			requestData.setRequestAttribute(RequestData.REQUEST_EXCEPTION, mtpException);
			// This forward is outside any try, so a failure here propagates straight to the
			// container.
			request.getRequestDispatcher(requestData.getConfigurator().getDefaultErrorView()).forward(request, response);
			
		}
		logger.exiting(MTPUtils.getClassName(), MTPUtils.getMethodName());
	}	 
}
