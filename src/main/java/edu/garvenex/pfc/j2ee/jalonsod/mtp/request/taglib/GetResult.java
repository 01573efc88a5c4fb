/*
 * A body tag that sets the request's configuration Result as the page attribute requestResult,
 * then evaluates the body once. It copies the body's buffered output to the enclosing writer.
 * Without RequestData the attribute is set to null.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.request.taglib;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Result;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.ContextFactory;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class GetResult extends BodyTagSupport {

	private static final long serialVersionUID = 1L;
	
	public int doStartTag() throws JspException 
	{
		// Stays null unless RequestData is found, and the null is still stored below.
		Result result = null;
		try
		{
			RequestData requestData = ContextFactory.getRequestData(pageContext.getRequest());
			if (requestData != null)
			{
				result = requestData.getResult();
			}
			// A null value removes requestResult from page scope, so the body never reads a
			// leftover result.
			pageContext.setAttribute(Constants.MTP_TAGLIB_VARIABLE_REQUEST_RESULT, result, PageContext.PAGE_SCOPE);
		}
		catch (Exception e)
		{
			// Any failure reading the result becomes a JspTagException with the cause attached.
			throw new JspTagException("doStartTag: " + e.getMessage(), e);
		}
		return EVAL_BODY_BUFFERED;
	}
	
	public int doAfterBody() throws JspTagException
	{
		BodyContent body = getBodyContent();
		try
		{
			// The body is written out from its buffer and then cleared. SKIP_BODY limits it to one
			// evaluation.
			body.writeOut(getPreviousOut());
		}
		catch (java.io.IOException e)
		{
			throw new JspTagException("doAfterBody: " + e.getMessage(), e);
		}
		body.clearBody();
		return SKIP_BODY;
	}
}
