package edu.garvenex.pfc.j2ee.jalonsod.mtp.helper;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.MTPException;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Model;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Result;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestDataPrivate;

import java.util.logging.Logger;

/**
 * This class is the default implementation of ViewMapper interface.
 * It contains the logic that maps a request to the appropriate
 * view by taking into account
 * the type of response returned by the target model
 * and the request processing status.
 */
public class ViewMapperImpl implements ViewMapper
{
   // Inner constants & objects
   private static final Logger logger = Logger.getLogger("edu.garvenex.pfc.j2ee.jalonsod.mtp");

   /**
    * This method determines which is the appropriate
    * view to dispatch the response according to
    * the result, security & validity status of the request.
    */
   @Override
   public void setRequestView(RequestDataPrivate requestData) throws MTPException
   {
      // Every branch checks model for null; without a model the error branches take the
      // configured default error views.
      Model model = requestData.getModel(); // can be null if model has not been already selected in request and so not set in request data
      String modelResponse = requestData.getModelResponse(); // can be null if there has been a model error
      boolean authorized = requestData.isAuthorized();
      boolean validated = requestData.isValidated();

      Result result = null;
      String view = null;

      if (authorized) // is request authorized?
      {
         if (validated) // is request validated ?
         {
            if (model != null) // has model been already selected?
            {
               // dispatch view according to model result

               if (modelResponse != null)
               {
                  // The model response string is the key into the configured results.
                  result = model.getResults().get(modelResponse);
                  if (result != null) view = result.getNextView();
               }

               if (result == null)
               {
                  // An unknown or null response falls back to the default result; if that is null
                  // too, getNextView throws.
                  result = model.getDefaultResult();
                  view = result.getNextView(); // can directly dispatch default result's view
               }

               // else --> response has an associated result
            }
         }

         else // not validated --> dispatch to appropriate error view
         {
            // The model's own validation error result takes priority over the configured default
            // validation error view.
            result = model != null ? model.getResultNoValidate() : null;

            if (result != null)
            {
               view = result.getNextView();
            }

            else
            {
               view = requestData.getConfigurator().getDefaultValidationErrorView();
            }
         }
      }

      else // not authorized --> dispatch to appropriate error view
      {
         // The model's own security error result takes priority over the configured default
         // security error view.
         result = model != null ? model.getResultSecurityError() : null;

         if (result != null)
         {
            view = result.getNextView();
         }

         else
         {
            view = requestData.getConfigurator().getDefaultSecurityErrorView();
         }
      }

      // Also catches a result whose next view is null, in any branch.
      if (view == null) // no view found yet --> dispatch to default view
      {
         view = requestData.getConfigurator().getDefaultView();
         logger.fine("Default view dispatched in model "
                         + (model != null ? model.getName() : "null")
                         + " and response " + modelResponse);
      }

      logger.fine("View processing: authorized=" + authorized+", Validated="+validated+", modelResponse="+modelResponse+", view="+view);
      requestData.setView(view);
      // The result is stored even when the view came from a configured default, so it may be null.
      requestData.setResult(result);
   }
}
