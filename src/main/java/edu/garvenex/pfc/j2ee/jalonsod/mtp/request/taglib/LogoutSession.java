/*
 * Tag handler that calls logoutSession on the current request's RequestData when one exists; it
 * prints nothing and skips its body.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.request.taglib;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.ContextFactory;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * Logs out the session of the current request
 */
public class LogoutSession extends TagSupport {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Nothing is written to the page output, so this method declares no JspException.
	 */
	@Override
	public int doStartTag() {
		RequestData d = ContextFactory.getRequestData(pageContext.getRequest());
		if (d != null)
			d.logoutSession();			
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() {
		return EVAL_PAGE;
	}

}
