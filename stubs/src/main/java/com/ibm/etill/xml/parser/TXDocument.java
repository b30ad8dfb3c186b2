// Stand-in for the XML parser's document class, built on the JDK's DOM.
package com.ibm.etill.xml.parser;

import java.io.PrintWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class TXDocument {

    private final Document document;
    private String encoding = "UTF-8";

    public TXDocument() {
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Document getDocument() {
        return document;
    }

    /** The encoding named in the XML declaration. */
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /** Writes the document, with its declaration, to the writer (which encodes it) and flushes it. */
    public void print(PrintWriter writer, String javaEncoding) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
            transformer.transform(new DOMSource(document), new StreamResult(writer));
        } catch (TransformerException e) {
            throw new IllegalStateException(e);
        }
        writer.flush();
    }
}
