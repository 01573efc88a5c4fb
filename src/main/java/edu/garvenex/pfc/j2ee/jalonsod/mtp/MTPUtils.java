package edu.garvenex.pfc.j2ee.jalonsod.mtp;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MTPUtils {
	// Log
	private static final Logger logger = Logger.getLogger(MTPConstants.LOG_MTP_ROOT);

	/**
	 * Returns the package corresponding to the class that invoked it.
	 * @return
	 */
	public static String getPackageName() {
		// Index 2 skips getStackTrace itself and this method, leaving the caller; the caller must
		// be in a named package or lastIndexOf returns -1 and substring throws.
		String className = Thread.currentThread().getStackTrace()[2].getClassName();
		String packageName = className.substring(0, className.lastIndexOf("."));
		return packageName;
	}
	
	/**
	 * Returns the class name of the class that invoked it
	 * @return
	 */
	public static String getClassName() {
		// Index 2 is the caller's frame; adding a wrapper method around this call would shift it.
		return Thread.currentThread().getStackTrace()[2].getClassName();
	}

	/**
	 * Returns the method that called it
	 * @return
	 */
	public static String getMethodName() {
		return Thread.currentThread().getStackTrace()[2].getMethodName();
	}
	
	/**
	 * Set the logger to specified level
	 * @param l
	 */
	public static void setLoggerToLevel(String l) {
		Level level = Level.WARNING;
		if (l != null) {
			// Level.parse accepts names like "FINE" or numbers like "500" and throws
			// IllegalArgumentException on anything else.
			level = Level.parse(l);
		}
		Handler consoleHandler = new ConsoleHandler();
		consoleHandler.setLevel(level);
		Logger logger = Logger.getLogger(MTPConstants.LOG_MTP_ROOT);
		logger.setLevel(level);
		// Every call adds another console handler, so calling this twice prints each record twice.
		logger.addHandler(consoleHandler);
		// Records go to this handler only, not also to the root logger's console handler.
		logger.setUseParentHandlers(false);
		System.out.println( "Logger " + MTPConstants.LOG_MTP_ROOT + " set to level " + level);
		
	}
	
	/**
	 * Reads a bean attribute through its getter; returns null if the getter fails.
	 * @param object
	 * @param attributeName
	 * @return
	 */
	public static Object getBeanAttrib(Object object, String attributeName) {
		// Turns "name" into "getName"; an empty attributeName makes substring throw before the try
		// block.
		String methodName = "get" + attributeName.substring(0, 1).toUpperCase() + attributeName.substring(1);
		Object returnValue = null;
		try {
			Method method = object.getClass().getMethod(methodName);
			returnValue = method.invoke(object);
			
		} catch (Exception e) {
			logger.warning("Error while executing method " + object.getClass().getName() + methodName);
			e.printStackTrace();
		}  		
		return returnValue;
	}
	
	/**
	 * Parses a date with the given format; returns null if it cannot be parsed.
	 * @param date
	 * @param format
	 * @return
	 */
	public static Date parseDate(String date, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date result = null;
		try {
			// A null date or format throws outside the ParseException catch; only unparseable text
			// yields null.
			result = sdf.parse(date);
		} catch (ParseException e) {
			result = null;
			e.printStackTrace();
			logger.info("ParseException while parsing date " + date +" with format " + format);
		}
		return result;
		
	}
	
}
