// Stand-in for the commerce server's configuration: the sections of the settings file serverconfig.xml.
package com.ibm.commerce.server;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ServerConfiguration {

    /** The settings file, on the class path of the application. */
    public static final String FILE = "serverconfig.xml";

    private static ServerConfiguration instance;

    private final Element root;

    private ServerConfiguration(Element root) {
        this.root = root;
    }

    public static synchronized ServerConfiguration singleton() {
        if (instance == null) {
            instance = new ServerConfiguration(read());
        }
        return instance;
    }

    private static Element read() {
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(FILE);
        if (in == null) {
            throw new IllegalStateException("no settings file " + FILE);
        }
        try {
            try {
                return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + FILE, e);
        }
    }

    /** The settings root element. */
    Element getRoot() {
        return root;
    }

    /** The section of that name (a child element of the root); null when there is none. */
    public Node getConfigCache(String name) {
        return child(root, name);
    }

    static Element child(Element parent, String name) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && ((Element) node).getTagName().equals(name)) {
                return (Element) node;
            }
        }
        return null;
    }
}
