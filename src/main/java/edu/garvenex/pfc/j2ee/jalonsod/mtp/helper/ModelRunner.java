package edu.garvenex.pfc.j2ee.jalonsod.mtp.helper;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.MTPException;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestDataPrivate;

import java.lang.reflect.Method;
import java.util.logging.Logger;

/**
 * This class contains the logic
 * to invoke the logic target of a request according to
 * the configured target model, which is processed
 * by calling the appropriate
 * method.
 */
public class ModelRunner
{
   // Inner constants & objects
   private static final Logger logger = Logger.getLogger("edu.garvenex.pfc.j2ee.jalonsod.mtp");

   /** Default constructor */
   public ModelRunner()
   {
      super();
   }

   /**
    * This method runs model logic against a request
    * and obtains the model response.
    * Exceptions that may occur working with the model
    * are logged and wrapped in an MTPException.
    */
   public void run(RequestDataPrivate requestData) throws MTPException
   {
      try
      {
         Object modelInstance = requestData.getModelInstance();
         boolean sendRequestData = requestData.getModel().getSendRequestData();

         String methodName = requestData.getModel().getRunMethod();
         String modelResponse = null;
         Method m = null;

         // The flag decides the run method's signature: either one RequestData parameter or none.
         if (sendRequestData)
         {
            // getDeclaredMethod finds only methods declared in the model class itself, not
            // inherited ones, but of any visibility.
            m = modelInstance.getClass().getDeclaredMethod(methodName, new Class<?>[] {RequestData.class});
            // The run method must return a String or null; another type fails the cast and is
            // wrapped below.
            modelResponse = (String)m.invoke(modelInstance, new Object[] {requestData});
         }

         else
         {
            m = modelInstance.getClass().getDeclaredMethod(methodName);
            modelResponse = (String)m.invoke(modelInstance);
         }

         requestData.setModelResponse(modelResponse);
      }

      catch (Exception e) // we catch & wrap in MTPException all kind of exceptions
      {
         // Reflection wraps exceptions thrown by the run method, so getMessage here is often that
         // of the wrapper, not the cause.
         logger.warning("Exception " + e.getMessage()
                          + " while running model " + requestData.getModel().getClassName()
                          + "." + requestData.getModel().getRunMethod());
         e.printStackTrace();
         throw new MTPException("Exception while calling " + requestData.getModel().getClassName()
                                + "." + requestData.getModel().getRunMethod(), e);
      }
   }
}
