package com.ibm.etill.framework.payserverapi;

import com.ibm.etill.xml.parser.TXDocument;

import org.w3c.dom.Element;

/**
 * The answer to a command: a PSApiResult element with the return codes.
 */
public class PSAPIResponse
{
    protected ReturnCodes rc;
    protected String operation;
    protected String dtdPath;

    public PSAPIResponse(ReturnCodes rc, String operation, String dtdPath)
    {
        this.rc = rc;
        this.operation = operation;
        this.dtdPath = dtdPath;
    }

    /**
     * A document with the return codes alone and objectCount 0.
     */
    public TXDocument getXMLDocument()
    {
        TXDocument xml = new TXDocument();
        xml.getDocument().appendChild(createResult(xml));
        return xml;
    }

    /** The PSApiResult element of the document, holding no objects yet. */
    protected Element createResult(TXDocument xml)
    {
        // Not yet attached: callers add children first, then append it as the document root.
        Element result = xml.getDocument().createElement("PSApiResult");
        result.setAttribute("primaryRC", String.valueOf(rc.rc1));
        result.setAttribute("secondaryRC", String.valueOf(rc.rc2));
        result.setAttribute("objectCount", "0");
        return result;
    }
}
