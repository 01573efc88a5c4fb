/*
 * Tag handler that writes the validation status held in the current request's RequestData to the
 * page output, or writes nothing when no RequestData is found.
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
public class GetValidationStatus extends TagSupport {
	
	private static final long serialVersionUID = 1L;

	@Override
	public int doStartTag() throws JspException {
		try {
			RequestData d = ContextFactory.getRequestData(pageContext.getRequest());
			if (d != null)
				pageContext.getOut().print(d.getValidationStatus());			

		} catch (Exception e) {
			// Any failure, including an output write error, is rethrown as a JspTagException that
			// keeps the original exception as its cause.
			throw new JspTagException("doStartTag: " + e.getMessage(), e);
		}		
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() {
		return EVAL_PAGE;
	}

}
