/*
 * A looping body tag that repeats its body once for each language in the request's RequestData.
 * Before each pass it sets the current Language as the page attribute language. doStartTag sets up
 * the enumeration and the first value. doAfterBody writes out each pass and then advances, and
 * both methods clear the attribute to null when no language is left.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.request.taglib;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Language;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.ContextFactory;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData;

import java.util.Enumeration;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class GetLanguages extends BodyTagSupport {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Shared between doStartTag and doAfterBody across the passes of one tag use. It is set again
	 * on every doStartTag, so a reused handler does not carry over a half-read enumeration.
	 */
	Enumeration<Language> enumerator;
	
	public int doStartTag()
	{
		RequestData requestData = ContextFactory.getRequestData(pageContext.getRequest());
		if (requestData == null)
		{
			// Without RequestData the body is skipped, so doAfterBody never sees the null
			// enumerator.
			pageContext.setAttribute(Constants.MTP_TAGLIB_VARIABLE_LANGUAGE, null, PageContext.PAGE_SCOPE);
			enumerator = null;
			return SKIP_BODY;
		}
		// With no languages the enumeration is empty, and the else branch skips the body.
		enumerator = requestData.getLanguages().elements();
		if (enumerator.hasMoreElements())
		{
			// The first language is consumed here, so doAfterBody starts from the second. With
			// languages A, B, C, the body runs with A, then B, then C.
			pageContext.setAttribute(Constants.MTP_TAGLIB_VARIABLE_LANGUAGE, enumerator.nextElement(), PageContext.PAGE_SCOPE);
			return EVAL_BODY_BUFFERED;
		}
		else
		{
			pageContext.setAttribute(Constants.MTP_TAGLIB_VARIABLE_LANGUAGE, null, PageContext.PAGE_SCOPE);
			return SKIP_BODY;
		}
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
		// The current pass's output is written before the attribute moves on to the next language.
		// Returning EVAL_BODY_AGAIN runs the body once more.
		if (enumerator.hasMoreElements())
		{
			pageContext.setAttribute(Constants.MTP_TAGLIB_VARIABLE_LANGUAGE, enumerator.nextElement(), PageContext.PAGE_SCOPE);
			return EVAL_BODY_AGAIN;
		}
		// Clearing the attribute after the last pass stops the final language from staying visible
		// to the rest of the page.
		pageContext.setAttribute(Constants.MTP_TAGLIB_VARIABLE_LANGUAGE, null, PageContext.PAGE_SCOPE);
		return SKIP_BODY;	
	}
}
