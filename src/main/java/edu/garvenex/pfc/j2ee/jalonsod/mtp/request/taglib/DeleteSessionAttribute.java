/*
 * A JSP tag with no body that removes one session attribute through the request's RequestData,
 * named by the tag's name attribute. The rest of the page always runs afterwards.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.request.taglib;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.ContextFactory;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData;

import javax.servlet.jsp.tagext.TagSupport;

public class DeleteSessionAttribute extends TagSupport {

	private static final long serialVersionUID = 1L;
	
	private String name;
	
	public int doStartTag() 
	{
		RequestData requestData = ContextFactory.getRequestData(pageContext.getRequest());
		if (requestData != null)
		{
			// name is passed as the JSP set it through setName. If the attribute was never given,
			// it is null.
			requestData.deleteSessionAttribute(name);
		}
		return SKIP_BODY;
	}
	
	public int doEndTag() {
    	return EVAL_PAGE;
    }

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
