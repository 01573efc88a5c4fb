/*
 * A bodyless tag that prints the value of one form-instance parameter, found by name in the
 * request's RequestData. The value is HTML-escaped with GetRequestParameter.escapeHtml. No
 * RequestData, an unknown name or a null value prints nothing.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.request.taglib;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.ContextFactory;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.ParameterInstance;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class GetFormInstanceParameterValue extends TagSupport {

	private static final long serialVersionUID = 1L;
	
	private String name;
	
	public int doStartTag() throws JspException 
	{
		try
		{
			RequestData requestData = ContextFactory.getRequestData(pageContext.getRequest());
			if (requestData != null)
			{
				ParameterInstance parameterInstance = requestData.getFormInstance().getParameters().get(name);
				// An unknown parameter name or a missing value prints nothing.
				if (parameterInstance != null && parameterInstance.getValue() != null)
				{
					// escapeHtml turns a value such as a<b into a&lt;b, so it shows as text and
					// not markup.
					pageContext.getOut().print(GetRequestParameter.escapeHtml(parameterInstance.getValue()));
				}
			}
		}
		catch (Exception e)
		{
			// Any failure, including from the lookup chain, is rethrown as a JspTagException that
			// keeps the original as its cause.
			throw new JspTagException("doStartTag: " + e.getMessage(), e);
		}
		return SKIP_BODY;
	}
	
	public int doEndTag() 
	{
      return EVAL_PAGE;
    }

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
