/*
 * A body tag that looks up one parameter of the request's form instance by name and sets it as the
 * page attribute requestFormInstanceParameter. The body is evaluated once, and its buffered output
 * is copied to the enclosing writer. Unlike GetFormInstanceParameterValue, it prints nothing
 * itself and leaves the body to read the parameter object.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.request.taglib;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.ContextFactory;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class GetFormInstanceParameter extends BodyTagSupport {
	
	private static final long serialVersionUID = 1L;
	
	private String name;

	public int doStartTag() throws JspException 
	{
		ParameterInstance parameterInstance = null;
		try
		{
			RequestData requestData = ContextFactory.getRequestData(pageContext.getRequest());
			if (requestData != null)
			{
				// A name with no entry in the parameter map leaves parameterInstance null.
				parameterInstance = requestData.getFormInstance().getParameters().get(name);
			}
			// This runs even when the value is null. Under the JSP rules, a null value removes the
			// attribute, so a value from an earlier use of this tag on the page does not show
			// through.
			pageContext.setAttribute(Constants.MTP_TAGLIB_VARIABLE_REQUEST_FORM_INSTANCE_PARAMETER, parameterInstance, PageContext.PAGE_SCOPE);
		}
		catch (Exception e)
		{
			throw new JspTagException("doStartTag: " + e.getMessage(), e);
		}
		// Buffering the body is what lets doAfterBody copy it out below.
		return EVAL_BODY_BUFFERED;
	}
	
	public int doAfterBody() throws JspTagException
	{
		BodyContent body = getBodyContent();
		try
		{
			// Body output is held in the BodyContent buffer until it is written to the enclosing
			// writer. Clearing it afterwards and returning SKIP_BODY ends the tag after one pass.
			body.writeOut(getPreviousOut());
		}
		catch (java.io.IOException e)
		{
			throw new JspTagException("doAfterBody: " + e.getMessage(), e);
		}
		body.clearBody();
		return SKIP_BODY;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
