// Stand-in for the commerce server's request property table (name to value, values as strings or arrays).
package com.ibm.commerce.datatype;

import java.util.Hashtable;
import java.util.Map;

public class TypedProperty extends Hashtable<String, Object> {

    public TypedProperty() {
    }

    /** The request's parameters: a single value is kept as its String, several as the String array. */
    public TypedProperty(Map<String, String[]> parameters) {
        for (Map.Entry<String, String[]> entry : parameters.entrySet()) {
            String[] values = entry.getValue();
            put(entry.getKey(), values.length == 1 ? values[0] : values);
        }
    }

    /** The value of name as a String (the first of several); null when there is none. */
    public String getString(String name) {
        Object value = get(name);
        if (value instanceof String[]) {
            String[] values = (String[]) value;
            return values.length == 0 ? null : values[0];
        }
        return value == null ? null : value.toString();
    }

    public String getString(String name, String defaultValue) {
        String value = getString(name);
        return value == null ? defaultValue : value;
    }

    /** The value of name; the default when there is none. */
    public Object get(String name, Object defaultValue) {
        Object value = get(name);
        return value == null ? defaultValue : value;
    }
}
