// Stand-in for the payment engine's records: an object of its database, its keywords and values.
package com.ibm.etill.framework.xdm;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PSServerObject implements Cloneable {

    private final String element;
    private LinkedHashMap<String, String> attributes = new LinkedHashMap<String, String>();
    private Vector children = new Vector();

    public PSServerObject(String element) {
        this.element = element;
    }

    public String get(String keyword) {
        return attributes.get(keyword);
    }

    /** Sets a value; null removes it. */
    public void set(String keyword, String value) {
        if (value == null) {
            attributes.remove(keyword);
        } else {
            attributes.put(keyword, value);
        }
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public Vector getChildren() {
        return children;
    }

    /** True when, for each name the keys hold, one of the key's values (none: no match) equals this object's value. */
    public boolean matches(Hashtable keys, String... names) {
        for (String name : names) {
            String[] values = (String[]) keys.get(name);
            if (values == null) {
                continue;
            }
            boolean found = false;
            for (String value : values) {
                found |= value.equals(get(name));
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /** A copy with its own values and no children. */
    public PSServerObject copy() {
        try {
            PSServerObject copy = (PSServerObject) clone();
            copy.attributes = new LinkedHashMap<String, String>(attributes);
            copy.children = new Vector();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drops the protocol data (keywords starting with '$'), the sensitive data of an object. */
    void removeSensitiveData() {
        attributes.keySet().removeIf(keyword -> keyword.startsWith("$"));
    }

    /** Keeps only the keys of the object (keywords ending in NUMBER). */
    void keepKeysOnly() {
        attributes.keySet().removeIf(keyword -> !keyword.endsWith("NUMBER"));
    }

    int getApproximateSize() {
        return element.length() + attributes.toString().length();
    }

    /** The element of this object, its values as attributes ('$' dropped from the name), its children inside. */
    public Element toXML(Document document) {
        Element xml = document.createElement(element);
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            xml.setAttribute(attribute.getKey().replace("$", ""), attribute.getValue());
        }
        for (Iterator i = children.iterator(); i.hasNext();) {
            xml.appendChild(((PSServerObject) i.next()).toXML(document));
        }
        return xml;
    }

    /** Adds to each parent the children whose values of the join keywords equal the parent's. */
    static void attach(Vector parents, Vector children, String... join) {
        for (Object parent : parents) {
            PSServerObject p = (PSServerObject) parent;
            for (Object child : children) {
                PSServerObject c = (PSServerObject) child;
                boolean same = true;
                for (String keyword : join) {
                    same &= p.get(keyword) != null && p.get(keyword).equals(c.get(keyword));
                }
                if (same) {
                    p.children.add(c);
                }
            }
        }
    }
}
