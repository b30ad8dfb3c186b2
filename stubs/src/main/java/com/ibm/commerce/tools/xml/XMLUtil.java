// Stand-in for the commerce tools' XML helper: looks up values in an XML file read as nested Hashtables.
package com.ibm.commerce.tools.xml;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class XMLUtil {

    /** The value at a dotted path ("addressFormats.default.line1.elements"); null when a step is missing. */
    public static Object get(Hashtable table, String path) {
        Object value = table;
        for (StringTokenizer steps = new StringTokenizer(path, "."); steps.hasMoreTokens();) {
            if (!(value instanceof Hashtable)) {
                return null;
            }
            value = ((Hashtable) value).get(steps.nextToken());
        }
        return value;
    }

    /**
     * An element as a Hashtable of its attributes and child elements (a child repeated is a Vector of
     * them); an element with text alone is its text. Null for null.
     */
    @SuppressWarnings("unchecked")
    public static Object processNode(org.w3c.dom.Node node) {
        if (node == null) {
            return null;
        }
        Hashtable<String, Object> table = new Hashtable<String, Object>();
        org.w3c.dom.NamedNodeMap attributes = node.getAttributes();
        for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
            table.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
        }
        for (org.w3c.dom.Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof org.w3c.dom.Element) {
                String name = ((org.w3c.dom.Element) child).getTagName();
                Object value = processNode(child);
                Object before = table.get(name);
                if (before instanceof java.util.Vector) {
                    ((java.util.Vector<Object>) before).add(value);
                } else if (before != null) {
                    java.util.Vector<Object> all = new java.util.Vector<Object>();
                    all.add(before);
                    all.add(value);
                    table.put(name, all);
                } else {
                    table.put(name, value);
                }
            }
        }
        return table.isEmpty() ? node.getTextContent().trim() : table;
    }
}
