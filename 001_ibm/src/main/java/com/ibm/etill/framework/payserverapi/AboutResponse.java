package com.ibm.etill.framework.payserverapi;

import com.ibm.etill.xml.parser.TXDocument;

import org.w3c.dom.Element;

/**
 * The answer to ABOUT: the return codes, the version of the payment server (its setting Version)
 * and the user that asked, if one was authenticated.
 */
public class AboutResponse extends PSAPIResponse
{
    private String user;

    public AboutResponse(ReturnCodes rc, String dtdPath, String user)
    {
        super(rc, "ABOUT", dtdPath);
        this.user = user;
    }

    public TXDocument getAboutXMLDocument()
    {
        TXDocument xml = new TXDocument();
        Element result = createResult(xml);
        // Exactly one object, the PSAbout element, follows; createResult starts the count at 0.
        result.setAttribute("objectCount", "1");
        Element about = xml.getDocument().createElement("PSAbout");
        String version = PaymentServlet.servletProperties.getProperty("Version");
        if (version != null)
            about.setAttribute("version", version);
        // Without an authenticated user the attribute is left out, which an XPath read sees as an
        // empty string.
        if (user != null)
            about.setAttribute("user", user);
        result.appendChild(about);
        xml.getDocument().appendChild(result);
        return xml;
    }
}
