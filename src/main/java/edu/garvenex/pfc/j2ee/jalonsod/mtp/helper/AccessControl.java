package edu.garvenex.pfc.j2ee.jalonsod.mtp.helper;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Role;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestDataPrivate;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Logger;

/**
 * This class contains the logic
 * that validates (grants access) or not
 * a request
 */
public class AccessControl
{
   // Inner constants & objects
   private static final Logger logger = Logger.getLogger("edu.garvenex.pfc.j2ee.jalonsod.mtp");

   /**
    * This method validates (or not)
    * a request by setting
    * a flag in the request data object
    * with the result of the validation (grants access).
    * The validation rules are these two:
    * a) if the model has no granted roles, the model can be accessed (flag set to true)
    * b) if the model has granted roles, but the current context (request data + session)
    * does not match any role, then access is denied
    */
   public void securityCheck(RequestDataPrivate requestData)
   {
      // A null from either getter on the model is not caught here; only the session roles are
      // checked for null below.
      Hashtable<String,Role> modelRoles = requestData.getModel().getGrantedRoles();
      Hashtable<String,Role> sessionRoles = requestData.getRoles();

      if (modelRoles.isEmpty())
      {
         // Model has no roles --> access is granted
         requestData.authorize(true);
         logger.fine("Model has no granted roles. Access is granted.");
      }

      else // if there are model roles --> validation depends on session roles
      {
        // Starts as denied so that only a matching role below can reverse it.
        requestData.authorize(false);
        logger.fine("Model has granted roles. Check for model roles matching any session role");
      }

      // Does the session have any role the model?
      // --> if so, user (through his session) may have access rights to model

      // check for null values avoids some non controlled exceptions
      if (sessionRoles != null)
      {
         // With no model roles this loop does not run, so the grant set above stands; with null
         // session roles the denial stands.
         for (Enumeration<String> modelRolesKeys = modelRoles.keys(); modelRolesKeys.hasMoreElements();)
         {
            String modelRoleKey = modelRolesKeys.nextElement();

            // Roles match on their key only; the Role values are never compared.
            if (sessionRoles.containsKey(modelRoleKey)) // if session contains any model role
            {
               logger.fine("Session has model role " + modelRoleKey + ". Access is granted.");
               requestData.authorize(true);
               // One matching role is enough, so the search stops at the first hit.
               break;
            }
         }
      }
   }
}
