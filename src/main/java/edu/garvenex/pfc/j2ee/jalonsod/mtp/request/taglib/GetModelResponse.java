/*
 * A body tag that sets the request's model response string as the page attribute
 * requestModelResponse, then runs its body once. Output from the body is buffered and copied to
 * the enclosing writer. A request without RequestData sets the attribute to null.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.request.taglib;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.ContextFactory;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class GetModelResponse extends BodyTagSupport {

	private static final long serialVersionUID = 1L;
	
	public int doStartTag() throws JspException 
	{
		// Stays null when there is no RequestData, and the null is still stored below.
		String modelResponse = null;
		try
		{
			RequestData requestData = ContextFactory.getRequestData(pageContext.getRequest());
			if (requestData != null)
			{
				modelResponse = requestData.getModelResponse();
			}
			// A null value removes requestModelResponse from page scope. A later body on the same
			// page therefore cannot read an old response.
			pageContext.setAttribute(Constants.MTP_TAGLIB_VARIABLE_REQUEST_MODEL_RESPONSE, modelResponse, PageContext.PAGE_SCOPE);
		}
		catch (Exception e)
		{
			throw new JspTagException("doStartTag: " + e.getMessage(), e);
		}
		// Buffered evaluation is required for getBodyContent in doAfterBody to hold the body's
		// output.
		return EVAL_BODY_BUFFERED;
	}

	public int doAfterBody() throws JspTagException
	{
		BodyContent body = getBodyContent();
		try
		{
			// The body's output is written to the writer outside the tag and then cleared.
			// SKIP_BODY means the body is evaluated once.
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
