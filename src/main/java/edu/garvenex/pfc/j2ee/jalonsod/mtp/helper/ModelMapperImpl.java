package edu.garvenex.pfc.j2ee.jalonsod.mtp.helper;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.MTPException;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Model;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestDataPrivate;

import java.util.logging.Logger;

/**
 * This class is the default implementation of the ModelMapper interface.
 * It obtains the model target of a request according to the
 * request parameter defined for this purpose.
 * When the request parameter is not available,
 * it defaults to the application model configured as default.
 */
public class ModelMapperImpl implements ModelMapper
{
   // Inner constants & objects
   private static final Logger logger = Logger.getLogger("edu.garvenex.pfc.j2ee.jalonsod.mtp");
   /**
    * Request parameter whose value is the configuration key of the model to run.
    */
   public static final String MODEL_PARAMETER = "MODEL"; // model can be selected by passing
                                                         // this request parameter

   /**
    * This method sets the request model
    * in the public request data object passed.
    * It obtains the name of the model from the request
    * parameter which name is predefined in the MODEL_PARAMETER constant.
    * If request parameter is not present or the corresponding model is not found
    * in model configuration, selects the default model to process the request.
    */
   @Override
   public void setRequestModel(RequestDataPrivate requestData) throws MTPException
   {
      Model model = null;
      String requestedModel = requestData.getRequestParameter(MODEL_PARAMETER);
      logger.fine("Model parameter " + requestedModel + " received");

      // An unknown key is not an error: it only logs and falls through to the default model.
      if (requestedModel != null) // has model been explicitly requested in request?
      {
         // if model configured, then select it
         
         model = requestData.getConfigurator().getModelByKey(requestedModel);
         
         if (model == null)
         {
            logger.warning("Requested model " + requestedModel
                             + " not found in configuration! Default model will be selected.");
         }
      }

      if (model == null) // if no configured model has been requested, then select the default model
      {
         // If no default model is configured, model stays null and the getClassReference call
         // below throws a NullPointerException.
         model = requestData.getConfigurator().getDefaultModel();
         logger.fine("Default model " + model + " is selected");
      }

      else
      {
         logger.fine("Model " + model + " is selected");
      }

      // The model is set before instantiation, so it stays recorded even when the instance cannot
      // be created.
      requestData.setModel(model);

      try // we create an instance of the model object to be able to run it latter against the request
      {
         // Needs an accessible no-argument constructor; a fresh instance is created for every
         // request.
         Object modelInstance = model.getClassReference().newInstance();
         requestData.setModelInstance(modelInstance);
      }

      catch (InstantiationException e)
      {
         throw new MTPException("Error instantiating model object", e);
      }

      catch (IllegalAccessException e)
      {
         throw new MTPException("Error instantiating model object", e);
      }
   }
}
