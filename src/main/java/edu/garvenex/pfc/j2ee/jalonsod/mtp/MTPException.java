/*
 * Checked exception used across the framework that carries an integer error code. Codes 1 to 7
 * name the seven Controller steps in their order. The two constructors without a code argument
 * leave it at MTP_EXCEPTION_NOERROR (0), and setErrorCode can change it later.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp;

public class MTPException extends Exception {
	
	private static final long serialVersionUID = 1L;

	// Error list
	public static final int MTP_EXCEPTION_NOERROR = 0;
	public static final int MTP_EXCEPTION_REQUEST_DATA = 1;
	public static final int MTP_EXCEPTION_MODEL_MAPPER = 2;
	public static final int MTP_EXCEPTION_SECURITY_CHECK = 3;
	public static final int MTP_EXCEPTION_VALIDATION = 4;
	public static final int MTP_EXCEPTION_MODEL_RUN = 5;
	public static final int MTP_EXCEPTION_VIEW_MAPPER = 6;
	public static final int MTP_EXCEPTION_VIEW_DISPATCHER = 7;
	
	
	/**
	 * Zero means no step-specific code was given.
	 */
	int errorCode = MTP_EXCEPTION_NOERROR;
	
	public MTPException(String msg, Throwable t, int errorCode) {
		super(msg, t);
		
		this.errorCode = errorCode;
	}

	public MTPException(String msg, int errorCode) {
		super(msg);
		
		this.errorCode = errorCode;
	}
	
	public MTPException(String msg, Throwable t) {
		super(msg, t);
	}
	
	public MTPException(String msg) {
		super(msg);
	}
	
	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	
	
}
