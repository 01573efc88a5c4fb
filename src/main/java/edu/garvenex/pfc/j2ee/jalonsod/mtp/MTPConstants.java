package edu.garvenex.pfc.j2ee.jalonsod.mtp;

/**
 * General MTP constants.
 */
public class MTPConstants {
	/**
	 * Name of the logger shared by every class of the framework.
	 */
	public static final String LOG_MTP_ROOT = "edu.garvenex.pfc.j2ee.jalonsod.mtp";
}
