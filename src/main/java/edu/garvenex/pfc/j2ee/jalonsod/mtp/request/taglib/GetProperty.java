package edu.garvenex.pfc.j2ee.jalonsod.mtp.request.taglib;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.MTPUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Escribe una propiedad de un atributo de la página.
 */
public class GetProperty extends TagSupport {

	/**
	 * Both attributes come from the tag; property is read from the page attribute named by
	 * attribute.
	 */
	private static final long serialVersionUID = 1L;
	
	private String attribute;
	private String property;
	
	public int doStartTag() throws JspException 
	{
		try
		{
			Object obj = pageContext.getAttribute(attribute);
			// A missing page attribute prints nothing; the value is HTML-escaped like the other
			// printing tags.
			if (obj != null)
			{
				pageContext.getOut().print(GetRequestParameter.escapeHtml(MTPUtils.getBeanAttrib(obj, property)));
			}
		}
		catch (Exception e)
		{
			throw new JspTagException("doAfterBody: " + e.getMessage(), e);
		}
		return SKIP_BODY;
	}
	
	public int doEndTag() 
	{
		return EVAL_PAGE;
    }

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}
}
