package edu.garvenex.pfc.j2ee.jalonsod.mtp.helper;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.MTPException;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Form;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Validation;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.FormInstance;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestDataPrivate;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.logging.Logger;

/**
 * This class contains the logic
 * that determines (after converting parameters to their target datatype)
 * whether a request satisfies validation rules defined in its target model form.
 * A request is classified either as properly validated or not.
 * The process is composed of four stages
 * that have to be completed successfully to get a request as validated.
 * 1st) All the parameters have been converted (or not).
 * 2nd) Rules like "required parameter" have been applied (or not).
 * 3rd) Validation functions (attached to parameters) have been run (or not).
 * 4th) Validation function attached to form has been run (or not).
 */
public class Validator
{
   // Inner constants & objects
   private static final Logger logger = Logger.getLogger("edu.garvenex.pfc.j2ee.jalonsod.mtp");

   /** Default constructor */
   public Validator()
   {
      super();
   }

   /**
    * This method validates (or not)
    * a request by setting
    * a flag in the request data object
    * with the result of the validation.
    * The validation process is composed of four stages
    * that have to be completed successfully to get a request as validated.
    * 1st) All the parameters have been converted (or not).
    * 2nd) Rules like "required parameter" have been applied (or not).
    * 3rd) Validation functions (attached to parameters) have been run (or not).
    * 4th) Validation function attached to form has been run (or not).
    */
   public void validateRequest(RequestDataPrivate requestData)
   {
      Form form = requestData.getModel().getForm();

      // A model without a form counts as fully validated, the same status 6 as a full success.
      if (form == null)
      {
         requestData.setValidationStatus(RequestData.VALIDATION_OK);
         logger.fine("Model " + requestData.getModel().getName()
                         + " has no form. No need to validate.");
         return; // exit --> no need to validate
      }

      // The form instance is stored before conversion so later steps and setParameterValues can
      // reach it even on failure.
      FormInstance formInstance = new FormInstance(form);
      requestData.setFormInstance(formInstance);
      boolean stage1Successful = true;

      // At first, convert parameters to the appropriate datatype so as to be able
      // to use native datatypes value in the rest of the validation process

      for (Enumeration<ParameterInstance> enumeratorParameters = formInstance.getParameters().elements(); enumeratorParameters.hasMoreElements();)
      {
         ParameterInstance parameterInstance = enumeratorParameters.nextElement();
         String parameterName = parameterInstance.getParameter().getName();
         // Values are read from the request by the form parameter's name; a missing parameter
         // yields null.
         String parameterValue = requestData.getRequestParameter(parameterName);

         try
         {
            parameterInstance.setStringValue(parameterValue);
            // Reset after a successful conversion so a stale status from a failed one cannot
            // remain.
            parameterInstance.setValidationStatus(ParameterInstance.VALIDATION_NOT_VALIDATED); // default value; change on error detected
         }

         catch (MTPException e)
         {
            parameterInstance.setValidationStatus(ParameterInstance.VALIDATION_DATATYPE_CONVERSION_ERROR);
            // Conversion continues for the other parameters so every failing one gets its own
            // status before returning.
            stage1Successful = false;
            logger.fine(e.getMessage()
                            + " while converting form " + formInstance.getForm().getName()
                            + ", parameter " + parameterName
                            + " with value " + parameterValue
                            + " to datatype " + parameterInstance.getParameter().getDatatype());
         }
      }

      if (stage1Successful == false)
      {
         // Status codes 1 to 5 name the stage that failed; 6 means validation succeeded.
         requestData.setValidationStatus(RequestData.VALIDATION_ERROR_STAGE_1_DATATYPE_CONVERSION);
         return; // exit --> cannot continue working with non-converted parameters
      }
      
      // Secondly, we apply the "required" validation to parameters
      
      boolean stage2Successful = true;

      for (Enumeration<ParameterInstance> enumeratorParameters = formInstance.getParameters().elements(); enumeratorParameters.hasMoreElements();)
      {
         ParameterInstance parameterInstance = enumeratorParameters.nextElement();

         // Only the converted value is checked, so a present string that converts to null still
         // counts as missing.
         if (parameterInstance.getParameter().getRequired() && parameterInstance.getValue() == null)
         {
            parameterInstance.setValidationStatus(ParameterInstance.VALIDATION_REQUIRED_VALUE_IS_NULL);
            logger.fine("Model " + requestData.getModel().getName()
                            + " has required parameter " + parameterInstance.getParameter().getName()
                            + " empty.");
            stage2Successful = false;
         }
      }

      if (stage2Successful == false)
      {
         requestData.setValidationStatus(RequestData.VALIDATION_ERROR_STAGE_2_REQUIRED_FIELDS);
         return; // exit --> cannot continue with invalid parameters
      }

      // Thirdly, we apply parameter validation like data range & format validation.

      boolean stage3Successful = true;

      for (Enumeration<ParameterInstance> enumeratorParameters = formInstance.getParameters().elements(); enumeratorParameters.hasMoreElements();)
      {
         ParameterInstance parameterInstance = enumeratorParameters.nextElement();
         String parameterName = parameterInstance.getParameter().getName();
         String parameterValue = requestData.getRequestParameter(parameterName);
         Validation validation = parameterInstance.getParameter().getValidateMethod();

         // Parameters without a value skip their validation function and are marked OK, since
         // stage 2 already rejected missing required ones.
         if (validation != null && parameterInstance.getValue() != null) // some validation only is done if both are true
         {
            Method validationMethod = validation.getMethodReference();

            try // In case of validation error, we log exception for debug purposes and inform status and result.
            {
               // The validation method is static and takes the converted value; a null or
               // non-Boolean return falls into the catch below.
               boolean validationResult = (Boolean)validationMethod.invoke(null, new Object[] {parameterInstance.getValue()});

               if (validationResult == false) // inform validation result
               {
                  parameterInstance.setValidationStatus(ParameterInstance.VALIDATION_FUNCTION_ERROR);
                  logger.fine("Model " + requestData.getModel().getName()
                                  + " has parameter " + parameterName
                                  + " which does not pass Validation " + validation.getName()
                                  + ".");
                  stage3Successful = false;
               }
               
               else // validation successful!
               {
                  parameterInstance.setValidationStatus(ParameterInstance.VALIDATION_OK);
               }
            }

            catch (Exception e) // validation exception
            {
               parameterInstance.setValidationStatus(ParameterInstance.VALIDATION_FUNCTION_ERROR);
               stage3Successful = false;
               e.printStackTrace();
               logger.warning("Exception " + e.getMessage()
                                + " while validating form " + formInstance.getForm().getName()
                                + ", parameter " + parameterName
                                + " with value " + parameterValue
                                + " and datatype " + parameterInstance.getParameter().getDatatype()
                                + " using method " + validation.getClassName()
                                + "." + validation.getMethodName());
            }
         }

         else // no validation function or no value --> parameter is valid
         {
            parameterInstance.setValidationStatus(ParameterInstance.VALIDATION_OK);
         }
      }

      if (stage3Successful == false)
      {
         requestData.setValidationStatus(RequestData.VALIDATION_ERROR_STAGE_3_FIELD_VALIDATION_FUNCTIONS);
         return; // exit --> cannot continue with invalid parameters
      }

      // Finally, form validation is applied to parameter values loaded in model.
      // It may take place when some parameters are only valid when used in conjunction.

      try
      {
         // Values must be copied into the model before its form validation runs, because that
         // method reads them from the model instance.
         setParameterValues(requestData);
      }

      catch (MTPException e)
      {
         requestData.setValidationStatus(RequestData.VALIDATION_ERROR_LOADING_PARAMETER_VALUES_INTO_MODEL);
         logger.warning("Exception " + e.getMessage()
                          + " while loading parameter values into application model");
         e.printStackTrace();
         return; // exit --> cannot continue working with an unloaded model whose values are used to validate the form
      }

      Object modelInstance = requestData.getModelInstance();
      boolean stage4Successful = true;
      Method validationMethod = requestData.getModel().getValidateMethodReference();

      if (validationMethod != null)
      {
         try // In case of validation error, we log exception for debug purposes and inform status and result.
         {
            // The form validation method is called on the model instance with no arguments and
            // must return a Boolean.
            boolean validationResult = (Boolean)validationMethod.invoke(modelInstance);

            if (validationResult == false) // inform validation result
            {
               logger.fine("Model " + requestData.getModel().getName()
                               + " does not pass validation function "
                               + requestData.getModel().getRunMethod() + ".");
               stage4Successful = false;
            }
         }

         catch (Exception e) // validation exception
         {
            stage4Successful = false;
            e.printStackTrace();
            logger.warning("Exception " + e.getMessage()
                             + " while loading parameters & validate form " + formInstance.getForm().getName()
                             + " with validating function " + requestData.getModel().getClassName()
                             + "." + requestData.getModel().getValidateMethod());
         }
      }

      // Finally, inform global validation status & validation result
      if (stage4Successful == false)
      {
         requestData.setValidationStatus(RequestData.VALIDATION_ERROR_STAGE_4_MODEL_VALIDATION_FUNCTION);
         return; // exit --> cannot continue with invalid parameters
      }

      // Reached when every stage passed or the model has no form validation method.
      requestData.setValidationStatus(RequestData.VALIDATION_OK);
      return;
   }

   /**
    * This method sets all parameter instance values
    * in corresponding model attributes.
    * This method should be called only if parameters
    * have been previously converted
    * to their datatypes.
    * It throws an exception if any datatype mismatch is detected,
    * i.e. the attribute type and parameter value type are not equal.
    */
   public void setParameterValues(RequestDataPrivate requestData) throws MTPException
   {
      FormInstance formInstance = requestData.getFormInstance();

      // With no form instance nothing is copied and no exception is thrown.
      if (formInstance != null)
      {
         // compensate for null pointer exception when not checking form
         for (Enumeration<ParameterInstance> enumeratorParameters = formInstance.getParameters().elements(); enumeratorParameters.hasMoreElements();)
         {
            ParameterInstance parameterInstance = enumeratorParameters.nextElement();
            // Parameters with copyToModel false are left out of the model.
            Object modelInstance = requestData.getModelInstance();
            
            if (parameterInstance.getParameter().getCopyToModel())
            {
               String modelAttribute = parameterInstance.getParameter().getModelAttribute();
               // Setter name is built from the attribute; for example attribute age gives setAge.
               // An empty attribute name throws here and is not caught.
               String methodName = "set" + modelAttribute.substring(0, 1).toUpperCase() + modelAttribute.substring(1);
               
               try // we obtain attribute method & run it
               {
                  // getMethod finds only public setters, including inherited ones, and the
                  // parameter type must equal the declared datatype exactly.
                  Method method = requestData.getModel().getClassReference().getMethod(methodName
                                                                                     , new Class<?>[] {parameterInstance.getParameter().getDatatypeReference()});
                  method.invoke(modelInstance, new Object[] {parameterInstance.getValue()});
               }
               
               catch (Exception e) // we wrap exceptions to inform them to client; anyway, it is likely that some deployment/coding error has occurred
               {
                  logger.warning("Exception " + e.getMessage()
                                   + " while setting value of parameter " + parameterInstance.getParameter().getName()
                                   + " with value " + parameterInstance.getValue()
                                   + " when calling method " + requestData.getModel().getClassName()
                                   + "." + methodName);
                  e.printStackTrace();
                  throw new MTPException("Exception while calling " + requestData.getModel().getClassName()
                                         + "." + requestData.getModel().getValidateMethod(), e);
               }
            }
         }
      }
   }
}
