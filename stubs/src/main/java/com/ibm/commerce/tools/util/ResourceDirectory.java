// Stand-in for the commerce tools' bundle directory: a properties bundle as a Hashtable of its keys.
package com.ibm.commerce.tools.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceDirectory {

    /**
     * The XML file "a.b" (a/b.xml) as a Hashtable: its root element under its name; an element is a
     * Hashtable of its attributes and children, a child repeated is a Vector of them, an element with
     * text alone is its text. Null when there is no such file.
     */
    public static Hashtable lookup(String name) {
        if (name == null) {
            return null;
        }
        java.io.InputStream in = Thread.currentThread().getContextClassLoader()
                .getResourceAsStream(name.replace('.', '/') + ".xml");
        if (in == null) {
            return null;
        }
        try {
            javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            org.w3c.dom.Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
            Hashtable<String, Object> table = new Hashtable<String, Object>();
            table.put(root.getTagName(), toValue(root));
            return table;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + name, e);
        } finally {
            try {
                in.close();
            } catch (java.io.IOException ignored) {
                // closing a class path resource
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Object toValue(org.w3c.dom.Element element) {
        Hashtable<String, Object> table = new Hashtable<String, Object>();
        org.w3c.dom.NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            table.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
        }
        org.w3c.dom.NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i) instanceof org.w3c.dom.Element) {
                org.w3c.dom.Element child = (org.w3c.dom.Element) children.item(i);
                Object value = toValue(child);
                Object before = table.get(child.getTagName());
                if (before instanceof java.util.Vector) {
                    ((java.util.Vector<Object>) before).add(value);
                } else if (before != null) {
                    java.util.Vector<Object> all = new java.util.Vector<Object>();
                    all.add(before);
                    all.add(value);
                    table.put(child.getTagName(), all);
                } else {
                    table.put(child.getTagName(), value);
                }
            }
        }
        if (table.isEmpty()) {
            return element.getTextContent().trim();
        }
        return table;
    }

    /** The bundle "order.orderLabels" (order/orderLabels.properties) for locale, or null when there is none. */
    public static Hashtable lookup(String name, Locale locale) {
        ResourceBundle bundle;
        try {
            bundle = ResourceBundle.getBundle(name, locale == null ? Locale.getDefault() : locale,
                    Thread.currentThread().getContextClassLoader());
        } catch (MissingResourceException e) {
            return null;
        }
        // a properties table, as the pages that read it through getProperty expect
        com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties table =
                new com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties();
        for (Enumeration<String> keys = bundle.getKeys(); keys.hasMoreElements();) {
            String key = keys.nextElement();
            table.put(key, bundle.getObject(key));
        }
        return table;
    }
}
