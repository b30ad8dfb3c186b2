// Stand-in for the commerce server's settings: values of serverconfig.xml by path ("WebServer/HostName").
package com.ibm.commerce.server;

import org.w3c.dom.Element;

public class ConfigProperties {

    private static final ConfigProperties INSTANCE = new ConfigProperties();

    public static ConfigProperties singleton() {
        return INSTANCE;
    }

    /**
     * The value at a path of element names: the last name is an attribute of the element before it, or a
     * child element whose text is the value. Null when the path leads nowhere.
     */
    public String getValue(String path) {
        Element element = ServerConfiguration.singleton().getRoot();
        String[] names = path.split("/");
        for (int i = 0; i < names.length - 1 && element != null; i++) {
            element = ServerConfiguration.child(element, names[i]);
        }
        if (element == null) {
            return null;
        }
        String last = names[names.length - 1];
        if (element.hasAttribute(last)) {
            return element.getAttribute(last);
        }
        Element leaf = ServerConfiguration.child(element, last);
        return leaf == null ? null : leaf.getTextContent().trim();
    }
}
