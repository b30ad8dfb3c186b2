// Stand-in for the commerce tools' promotion helpers: timestamps to and from text.
package com.ibm.commerce.tools.epromotion.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class EproUtil {

    /** The timestamp in a SimpleDateFormat pattern; empty for none. */
    public static String timestampToString(Timestamp timestamp, String pattern) {
        return timestamp == null ? "" : new SimpleDateFormat(pattern).format(timestamp);
    }

    /** Timestamp text (yyyy-mm-dd hh:mm:ss[.f]) as a timestamp; null for none. */
    public static Timestamp stringToTimestamp(String text) {
        return text == null || text.trim().isEmpty() ? null : Timestamp.valueOf(text.trim());
    }
}
