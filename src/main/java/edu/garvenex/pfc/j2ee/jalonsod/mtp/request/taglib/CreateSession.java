/*
 * A JSP tag with no body that asks the current request's RequestData to create a session, then
 * lets the rest of the page run.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.request.taglib;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.ContextFactory;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData;

import javax.servlet.jsp.tagext.TagSupport;

public class CreateSession extends TagSupport {

	private static final long serialVersionUID = 1L;

	public int doStartTag()
	{
		RequestData requestData = ContextFactory.getRequestData(pageContext.getRequest());
		// When the request has no RequestData, the tag does nothing instead of failing.
		if (requestData != null)
		{
			requestData.createSession();
		}
		return SKIP_BODY;
	}
	
	public int doEndTag() {
    	return EVAL_PAGE;
    }
}
