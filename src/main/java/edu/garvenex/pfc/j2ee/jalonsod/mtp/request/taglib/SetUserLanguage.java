package edu.garvenex.pfc.j2ee.jalonsod.mtp.request.taglib;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Language;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.ContextFactory;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData;

import java.util.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Sets the user language of the current request to the named language
 */
public class SetUserLanguage extends TagSupport {
	
	private static final long serialVersionUID = 1L;
	private static final Logger logger = Logger.getLogger("edu.garvenex.pfc.j2ee.jalonsod.mtp");
	private String name;

	@Override
	public int doStartTag() throws JspException {
		try {
			RequestData d = ContextFactory.getRequestData(pageContext.getRequest());
			if (d != null) {
				// Look up the language by name among the available ones
				Language l = d.getLanguages().get(this.name);
				// An unknown name leaves the current language unchanged and only logs a warning,
				// so the page still renders.
				if (l != null) {
					d.setUserLanguage(l);
				}
				else {
					logger.warning("Error while setting session language in taglib to " + this.name + ". Language not found.");
				}
			}
		} catch (Exception e) {
			// A failed lookup becomes a JspTagException with the cause kept.
			throw new JspTagException("doStartTag: " + e.getMessage(), e);
		}		
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() {
		return EVAL_PAGE;
	}

	public String getName() {
		return name;
	}

	/**
	 * The key used to look up the language in RequestData.getLanguages().
	 */
	public void setName(String name) {
		this.name = name;
	}

}
