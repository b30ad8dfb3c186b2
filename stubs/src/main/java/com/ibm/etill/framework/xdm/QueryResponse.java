// Stand-in for the payment engine's query response: the return codes and the records found, as XML.
package com.ibm.etill.framework.xdm;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etill.framework.payapi.ETillAbortOperation;
import com.ibm.etill.xml.parser.TXDocument;

public class QueryResponse {

    private final short primaryRC;
    private final short secondaryRC;
    private final Vector objects;
    private final Vector related;

    /** The answer to a query that failed. */
    public QueryResponse(QueryRequest request, ETillAbortOperation e) {
        this(e.getPrimaryRC(), e.getSecondaryRC(), new Vector(), new Vector());
    }

    /** The answer with the objects found, then the related objects asked for with them. */
    protected QueryResponse(Vector objects, Vector related) {
        this((short) 0, (short) 0, objects, related);
    }

    private QueryResponse(short primaryRC, short secondaryRC, Vector objects, Vector related) {
        this.primaryRC = primaryRC;
        this.secondaryRC = secondaryRC;
        this.objects = objects;
        this.related = related;
    }

    public TXDocument getQueryXMLDocument() {
        TXDocument xml = new TXDocument();
        Document document = xml.getDocument();
        Element result = document.createElement("PSApiResult");
        result.setAttribute("primaryRC", String.valueOf(primaryRC));
        result.setAttribute("secondaryRC", String.valueOf(secondaryRC));
        result.setAttribute("objectCount", String.valueOf(objects.size()));
        for (Object object : objects) {
            result.appendChild(((PSServerObject) object).toXML(document));
        }
        for (Object object : related) {
            result.appendChild(((PSServerObject) object).toXML(document));
        }
        document.appendChild(result);
        return xml;
    }
}
