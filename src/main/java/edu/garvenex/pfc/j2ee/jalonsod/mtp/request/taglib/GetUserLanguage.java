/*
 * Tag handler that writes one property of the current request's user language to the page.
 * doStartTag fetches the RequestData, passes its user language and the property attribute to
 * MTPUtils.getBeanAttrib, and prints the result; with no RequestData it prints nothing.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.request.taglib;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.MTPUtils;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.ContextFactory;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Returns a RequestData attribute for the current request
 */
public class GetUserLanguage extends TagSupport {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Filled from the tag's property attribute through setProperty before doStartTag runs.
	 */
	private String property;

	@Override
	public int doStartTag() throws JspException {
		try {
			RequestData d = ContextFactory.getRequestData(pageContext.getRequest());
			if (d != null)
				pageContext.getOut().print(MTPUtils.getBeanAttrib (d.getUserLanguage(), property));			
		} catch (Exception e) {
			throw new JspTagException("doStartTag: " + e.getMessage(), e);
		}		
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() {
		return EVAL_PAGE;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

}
