/*
 * Tag handler that prints the view stored in the current request's RequestData; with no
 * RequestData it prints nothing.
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
public class GetView extends TagSupport {
	
	private static final long serialVersionUID = 1L;

	@Override
	public int doStartTag() throws JspException {
		try {
			RequestData d = ContextFactory.getRequestData(pageContext.getRequest());
			if (d != null)
				pageContext.getOut().print(d.getView());			
		} catch (Exception e) {
			throw new JspTagException("doStartTag: " + e.getMessage(), e);
		}		
		// SKIP_BODY means any content between the tags is ignored, and doEndTag then lets the rest
		// of the page render.
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() {
		return EVAL_PAGE;
	}

}
