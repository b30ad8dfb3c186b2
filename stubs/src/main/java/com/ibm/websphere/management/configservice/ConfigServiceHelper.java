// Stand-in for the application server's config service helper: config object names and attribute lists.
package com.ibm.websphere.management.configservice;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * A config object is named {@code WebSphere:type=<type>,name=<display name>,id=<n>}; the id alone
 * identifies it, and a name without an id (made here from a type and perhaps a display name) is a
 * pattern that queries match against.
 */
public class ConfigServiceHelper {

    static final String DOMAIN = "WebSphere";

    public static ObjectName createObjectName(ObjectName base, String type) {
        return createObjectName(base, type, null);
    }

    /** A pattern of the type and display name, or, given a base object, that object's exact name. */
    public static ObjectName createObjectName(ObjectName base, String type, String name) {
        StringBuilder s = new StringBuilder(DOMAIN).append(":type=").append(quote(type));
        if (name != null) {
            s.append(",name=").append(quote(name));
        }
        s.append(base == null ? ",*" : ",id=" + base.getKeyProperty("id"));
        try {
            return new ObjectName(s.toString());
        } catch (MalformedObjectNameException e) {
            throw new IllegalArgumentException(s.toString(), e);
        }
    }

    public static String getDisplayName(ObjectName name) {
        String value = name.getKeyProperty("name");
        return value != null && value.startsWith("\"") ? ObjectName.unquote(value) : value;
    }

    public static Object getAttributeValue(AttributeList list, String name) throws AttributeNotFoundException {
        for (Object o : list) {
            Attribute a = (Attribute) o;
            if (a.getName().equals(name)) {
                return a.getValue();
            }
        }
        throw new AttributeNotFoundException(name);
    }

    public static void setAttributeValue(AttributeList list, String name, Object value) {
        for (int i = 0; i < list.size(); i++) {
            if (((Attribute) list.get(i)).getName().equals(name)) {
                list.set(i, new Attribute(name, value));
                return;
            }
        }
        list.add(new Attribute(name, value));
    }

    static String quote(String value) {
        return value.matches("[^,=:\"*?\n]*") ? value : ObjectName.quote(value);
    }
}
