package edu.garvenex.pfc.j2ee.jalonsod.mtp.helper;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.MTPException;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestDataPrivate;

/**
 * This interface defines the methods
 * that a class that maps a request and to its target
 * view has to implement.
 * See ViewMapperImpl.
 */
public interface ViewMapper
{
   /**
    * This method issues the mapping
    * from request to the appropriate view
    * according to results obtained
    * working with the target model.
    */
   public void setRequestView(RequestDataPrivate requestData) throws MTPException;
}
