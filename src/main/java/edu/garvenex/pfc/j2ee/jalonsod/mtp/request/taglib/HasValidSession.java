/*
 * Tag handler that writes whatever hasValidSession returns for the current request's RequestData
 * into the page output. It does not make its body conditional, because the body is always skipped.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.request.taglib;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.ContextFactory;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Returns a RequestData attribute for the current request
 */
public class HasValidSession extends TagSupport {
	
	private static final long serialVersionUID = 1L;

	@Override
	public int doStartTag() throws JspException {
		try {
			RequestData d = ContextFactory.getRequestData(pageContext.getRequest());
			if (d != null)
				pageContext.getOut().print(d.hasValidSession());			
		} catch (Exception e) {
			// Errors are wrapped in a JspTagException whose message is doStartTag: followed by the
			// original message.
			throw new JspTagException("doStartTag: " + e.getMessage(), e);
		}		
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() {
		return EVAL_PAGE;
	}

}
