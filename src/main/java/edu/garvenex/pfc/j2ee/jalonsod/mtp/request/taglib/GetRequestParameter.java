/*
 * A bodyless tag that prints one request parameter read through RequestData, with HTML special
 * characters escaped. It also holds escapeHtml, the escaping helper that
 * GetFormInstanceParameterValue and GetProperty call. Without RequestData, or when the parameter
 * is missing, nothing is printed.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.request.taglib;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.ContextFactory;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class GetRequestParameter extends TagSupport {

	private static final long serialVersionUID = 1L;
	
	private String name;

	public int doStartTag() throws JspException 
	{
		try
		{
			RequestData requestData = ContextFactory.getRequestData(pageContext.getRequest());
			// A missing RequestData is treated the same as a missing parameter.
			String value = requestData != null ? requestData.getRequestParameter(name) : null;
			// A missing parameter prints nothing.
			if (value != null)
			{
				// For example, a parameter value of Tom & "Jerry" prints as Tom &amp;
				// &quot;Jerry&quot;.
				pageContext.getOut().print(escapeHtml(value));
			}
		}
		catch (Exception e)
		{
			throw new JspTagException("doStartTag: " + e.getMessage(), e);
		}
		return SKIP_BODY;
	}
	
	public int doEndTag() 
	{
		return EVAL_PAGE;
    }

	/**
	 * Replaces <, >, &, " and ' with entities. Example: "x" becomes &quot;x&quot;.
	 */
	static String escapeHtml(Object value) {
		// String.valueOf turns null into the four-character text null, so callers check for null
		// before calling. The builder starts at the input length because output is never shorter.
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		// Each character is checked once. Characters outside the five cases are copied unchanged,
		// so a<b becomes a&lt;b.
		for (char c : text.toCharArray()) {
			switch (c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				// The single quote uses the numeric entity &#39;.
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
