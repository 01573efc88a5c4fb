/*
 * Tag handler that prints the value of isAuthorized for the current request's RequestData into the
 * page output. It writes nothing, and raises no error, when the request has no RequestData.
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
public class IsAuthorized extends TagSupport {
	
	private static final long serialVersionUID = 1L;

	@Override
	public int doStartTag() throws JspException {
		try {
			RequestData d = ContextFactory.getRequestData(pageContext.getRequest());
			// The null check lets the tag appear on pages whose request carries no RequestData.
			if (d != null)
				pageContext.getOut().print(d.isAuthorized());			
		} catch (Exception e) {
			throw new JspTagException("doStartTag: " + e.getMessage(), e);
		}		
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() {
		return EVAL_PAGE;
	}

}
