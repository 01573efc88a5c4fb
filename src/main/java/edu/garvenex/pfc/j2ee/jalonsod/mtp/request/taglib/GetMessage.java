/*
 * A bodyless tag that prints a localized message for its key attribute. Without a language
 * attribute, the request's RequestData.getMessage chooses the text. With one, the entry is read
 * directly from that named Language. Nothing is printed when there is no RequestData.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.request.taglib;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Language;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.LanguageEntry;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.helper.ContextFactory;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestData;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Lee un mensaje de localización.
 */
public class GetMessage extends TagSupport {

	private static final long serialVersionUID = 1L;
	
	private String key;
	/**
	 * Null means the request's own message lookup is used. Any other value names the Language to
	 * read the key from.
	 */
	private String language = null;
	
	public int doStartTag() throws JspException 
	{
		try
		{
			RequestData requestData = ContextFactory.getRequestData(pageContext.getRequest());
			// The empty default makes an unknown language or a missing key print an empty string
			// instead of failing.
			String message = "";
			if (requestData != null)
			{
				if (language == null)
				{
					message = requestData.getMessage(key);
				}
				else
				{
					// Languages are looked up by the language attribute's value. A name with no
					// match leaves message empty.
					Language lang = requestData.getLanguages().get(language);
					if (lang != null)
					{
						LanguageEntry langEntry = lang.getLanguageEntryByKey(key);
						if (langEntry != null)
						{
							message = langEntry.getValue();
						}
					}
				}
				// This sits inside the RequestData check, so a request without RequestData writes
				// nothing at all.
				pageContext.getOut().print(message);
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

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
