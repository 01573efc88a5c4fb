/*
 * Tag handler that prints the value of isValidated from the current request's RequestData into the
 * page output. The tag has no attributes, and its body is always skipped.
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
public class IsValidated extends TagSupport {
	
	private static final long serialVersionUID = 1L;

	@Override
	public int doStartTag() throws JspException {
		RequestData d;
		try {
			d = ContextFactory.getRequestData(pageContext.getRequest());
			if (d != null)
				pageContext.getOut().print(d.isValidated());
		} catch (Exception e) {
			// Wrapping keeps the original exception as the cause while meeting doStartTag's
			// JspException signature.
			throw new JspTagException("doStartTag: " + e.getMessage(), e);
		}		
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() {
		return EVAL_PAGE;
	}

}
