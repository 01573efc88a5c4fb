package edu.garvenex.pfc.j2ee.jalonsod.mtp.helper;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.MTPException;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.HttpRequestData;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestDataPrivate;

import java.util.logging.Logger;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * This class creates the request data object
 * that is used to handle the current request,
 * and recovers it from requests that
 * already carry one as an attribute.
 */
public class ContextFactory
{
   // Inner constants & objects
   private static final Logger logger = Logger.getLogger("edu.garvenex.pfc.j2ee.jalonsod.mtp");

   /**
    * This method creates a request data private interface
    * according to request type.
    */
   public static RequestDataPrivate getContext(ServletRequest request) throws MTPException
   {
      // A null request fails here with a NullPointerException from getClass in the else branch,
      // not with an MTPException.
      if (HttpServletRequest.class.isInstance(request)) // request is of a supported type?
      {
         logger.fine("Request is of type HttpServletRequest.");
         return getHttpContext((HttpServletRequest)request);
      }
      
      else
      {
         logger.warning("Request is of unsupported type " + request.getClass().getName());
         throw new MTPException("Only requests of type " + HttpServletRequest.class.getName()
                                + " are implemented, but has received type "
                                + request.getClass().getName());
      }
   }

   /**
    * This method creates a request data for HTTP requests
    */
   private static HttpRequestData getHttpContext(HttpServletRequest request) throws MTPException
   {
      HttpRequestData requestData = new HttpRequestData(request);

      // Every HTTP request leaves this method with a session, created here when the current one is
      // not valid.
      if (requestData.hasValidSession() == false)
      {
         logger.fine("Creating a new session for request.");
         requestData.createSession();
      }

      return requestData;
   }

   /**
    * Static method to facilitate the recovery of request data
    * from objects like actions and filters that
    * are previous in the request processing pipeline
    * and already have defined an instance of request data.
    */
   public static RequestData getRequestData(Object request)
   {
      if (HttpServletRequest.class.isInstance(request)) // request is of a supported type?
      {
         // Returns null when no request data has been stored under this attribute name; the cast
         // fails if another type was stored there.
         return (RequestData)((HttpServletRequest)request).getAttribute(RequestData.REQUEST_REQUESTDATA_ATTRIBUTE);
      }
      
      else
      {
         // Unsupported types give null instead of an exception, unlike getContext; a null argument
         // throws from getClass.
         logger.warning("Request is of unsupported type " + request.getClass().getName());
         return null;
      }
   }
}
