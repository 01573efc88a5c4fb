/*
 * Names of the page-scope attributes that tags in this package, such as GetModel, GetRoles and
 * GetLanguages, set so their JSP bodies can read the value. A tag sets its key before the body
 * runs and clears it with null when there is nothing to show.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.request.taglib;

public class Constants {
	/**
	 * Holds each role in turn while GetRoles loops over its body, and is cleared to null when the
	 * roles run out.
	 */
	public static final String MTP_TAGLIB_VARIABLE_SESSION_ROLE = "sessionRole";
	public static final String MTP_TAGLIB_VARIABLE_SESSION_ATTRIBUTE = "sessionAttribute";
	public static final String MTP_TAGLIB_VARIABLE_LANGUAGE = "language";
	public static final String MTP_TAGLIB_VARIABLE_REQUEST_ATTRIBUTE = "requestAttribute";
	public static final String MTP_TAGLIB_VARIABLE_REQUEST_MODEL = "requestModel";
	public static final String MTP_TAGLIB_VARIABLE_REQUEST_MODEL_INSTANCE = "requestModelInstance";
	public static final String MTP_TAGLIB_VARIABLE_REQUEST_FORM_INSTANCE_PARAMETER = "requestFormInstanceParameter";
	public static final String MTP_TAGLIB_VARIABLE_REQUEST_RESULT = "requestResult";
	public static final String MTP_TAGLIB_VARIABLE_REQUEST_MODEL_RESPONSE = "requestModelResponse";
}
