/*
 * Configuration-loading failure; its constructors call the code-less MTPException constructors, so
 * the error code stays MTP_EXCEPTION_NOERROR.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.config;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.MTPException;

public class ConfiguratorException extends MTPException {
	
	private static final long serialVersionUID = 1L;

	public ConfiguratorException(String msg, Throwable t) {
		super(msg, t);
	}
	
	public ConfiguratorException(String msg) {
		super(msg);
	}
	
	
}
