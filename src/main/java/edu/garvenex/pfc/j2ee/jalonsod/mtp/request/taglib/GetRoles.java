/*
 * A looping body tag that runs its body once for each role from the request's RequestData. Before
 * each pass it sets the current Role as the page attribute sessionRole. doStartTag opens the
 * enumeration and takes the first role, and doAfterBody writes that pass and advances. The
 * attribute is cleared to null at the end, with no roles, or without RequestData.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.request.taglib;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Role;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.ContextFactory;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData;

import java.util.Enumeration;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class GetRoles extends BodyTagSupport {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Shared state between doStartTag and doAfterBody within one tag use. doStartTag sets it again
	 * each time, so a reused handler starts fresh.
	 */
	Enumeration<Role> enumerator;

	public int doStartTag()
	{
		RequestData requestData = ContextFactory.getRequestData(pageContext.getRequest());
		if (requestData != null)
		{
			// An empty role collection gives an empty enumeration, and the else branch then skips
			// the body.
			enumerator = requestData.getRoles().elements();
			if (enumerator.hasMoreElements())
			{
				// Taking the first role here means doAfterBody starts at the second. Roles R1 and
				// R2 give two passes, the first with R1 and the second with R2.
				pageContext.setAttribute(Constants.MTP_TAGLIB_VARIABLE_SESSION_ROLE, enumerator.nextElement(), PageContext.PAGE_SCOPE);
				return EVAL_BODY_BUFFERED;
			}
			else
			{
				pageContext.setAttribute(Constants.MTP_TAGLIB_VARIABLE_SESSION_ROLE, null, PageContext.PAGE_SCOPE);
				return SKIP_BODY;
			}
		}
		// Reached only without RequestData. Because the body is skipped, doAfterBody never touches
		// the null enumerator.
		pageContext.setAttribute(Constants.MTP_TAGLIB_VARIABLE_SESSION_ROLE, null, PageContext.PAGE_SCOPE);
		enumerator = null;
		return SKIP_BODY;
	}
	
	public int doAfterBody() throws JspTagException
	{
		BodyContent body = getBodyContent();
		try
		{
			body.writeOut(getPreviousOut());
		}
		catch (java.io.IOException e)
		{
			throw new JspTagException("doAfterBody: " + e.getMessage(), e);
		}
		body.clearBody();
		// Advancing happens after the current pass has been written out. EVAL_BODY_AGAIN re-runs
		// the body with the next role.
		if (enumerator.hasMoreElements())
		{
			pageContext.setAttribute(Constants.MTP_TAGLIB_VARIABLE_SESSION_ROLE, enumerator.nextElement(), PageContext.PAGE_SCOPE);
			return EVAL_BODY_AGAIN;
		}
		// Clearing after the last role keeps the final role from staying in page scope after the
		// tag.
		pageContext.setAttribute(Constants.MTP_TAGLIB_VARIABLE_SESSION_ROLE, null, PageContext.PAGE_SCOPE);
		return SKIP_BODY;	
	}
}
