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
}
