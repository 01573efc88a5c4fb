/*
 * A body tag that sets the request's configuration Model as the page attribute requestModel, or
 * null without RequestData. It then evaluates the body once and copies the buffered output to the
 * enclosing writer.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.request.taglib;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.ContextFactory;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class GetModel extends BodyTagSupport {

	private static final long serialVersionUID = 1L;
	
	public int doStartTag() throws JspException 
	{
		// The type is written in full, giving the Model from the config package.
		edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Model model = null;
		try
		{
			RequestData requestData = ContextFactory.getRequestData(pageContext.getRequest());
			if (requestData != null)
			{
				model = requestData.getModel();
			}
			// Set even when null. That removes any requestModel left by an earlier use on the
			// page.
			pageContext.setAttribute(Constants.MTP_TAGLIB_VARIABLE_REQUEST_MODEL, model, PageContext.PAGE_SCOPE);
		}
		catch (Exception e)
		{
			throw new JspTagException("doStartTag: " + e.getMessage(), e);
		}
		// EVAL_BODY_BUFFERED makes the container collect the body into BodyContent for
		// doAfterBody.
		return EVAL_BODY_BUFFERED;
	}
	
	public int doAfterBody() throws JspTagException
	{
		BodyContent body = getBodyContent();
		try
		{
			// The buffer is written to the outer writer and then cleared. SKIP_BODY stops the body
			// after one pass.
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
