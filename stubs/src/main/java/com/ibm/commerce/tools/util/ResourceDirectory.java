// Stand-in for the commerce tools' bundle directory: a properties bundle as a Hashtable of its keys.
package com.ibm.commerce.tools.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceDirectory {

    /** The bundle "order.orderLabels" (order/orderLabels.properties) for locale, or null when there is none. */
    public static Hashtable lookup(String name, Locale locale) {
        ResourceBundle bundle;
        try {
            bundle = ResourceBundle.getBundle(name, locale == null ? Locale.getDefault() : locale,
                    Thread.currentThread().getContextClassLoader());
        } catch (MissingResourceException e) {
            return null;
        }
        Hashtable<String, Object> table = new Hashtable<String, Object>();
        for (Enumeration<String> keys = bundle.getKeys(); keys.hasMoreElements();) {
            String key = keys.nextElement();
            table.put(key, bundle.getObject(key));
        }
        return table;
    }
}
