/*
 * A body tag that reads one request attribute through RequestData, named by the tag's attribute
 * attribute. It sets the value as the page attribute requestAttribute, then evaluates the body
 * once and copies the buffered output out. Without RequestData, or when the lookup gives nothing,
 * the page attribute is set to null.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.request.taglib;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.ContextFactory;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class GetRequestAttribute extends BodyTagSupport {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The name of the request attribute to fetch, set by the container through setAttribute before
	 * doStartTag runs.
	 */
	private String attribute;

	public int doStartTag() throws JspException 
	{
		Object attributeObject = null;
		try
		{
			RequestData requestData = ContextFactory.getRequestData(pageContext.getRequest());
			if (requestData != null)
			{
				// The lookup goes through RequestData and not directly through the servlet
				// request.
				attributeObject = requestData.getRequestAttribute(attribute);
			}
			// Stored in page scope under a fixed name, so nested uses of this tag overwrite each
			// other's value. A null value removes it.
			pageContext.setAttribute(Constants.MTP_TAGLIB_VARIABLE_REQUEST_ATTRIBUTE, attributeObject, PageContext.PAGE_SCOPE);
		}
		catch (Exception e)
		{
			throw new JspTagException("doStartTag: " + e.getMessage(), e);
		}
		// Buffered evaluation lets doAfterBody decide where the body's output goes.
		return EVAL_BODY_BUFFERED;
	}
	
	public int doAfterBody() throws JspTagException
	{
		BodyContent body = getBodyContent();
		try
		{
			// The body output is written to the enclosing writer and then cleared. SKIP_BODY ends
			// the tag after this single pass.
			body.writeOut(getPreviousOut());
		}
		catch (java.io.IOException e)
		{
			throw new JspTagException("doAfterBody: " + e.getMessage(), e);
		}
		body.clearBody();
		return SKIP_BODY;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}
	
	
}
