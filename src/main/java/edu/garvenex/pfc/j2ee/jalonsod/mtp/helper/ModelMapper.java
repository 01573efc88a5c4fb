package edu.garvenex.pfc.j2ee.jalonsod.mtp.helper;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.MTPException;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestDataPrivate;

/**
 * This interface defines the methods
 * that a class that maps a request and to its target
 * application model has to implement.
 * @see ModelMapperImpl
 */
public interface ModelMapper
{
   /**
    * This method issues the mapping
    * from request to the appropriate model.
    */
   public void setRequestModel(RequestDataPrivate requestData) throws MTPException;
}
