// Stand-in for the commerce server's string converter: texts to timestamps and numbers.
package com.ibm.commerce.command;

import java.sql.Timestamp;

public class ECStringConverter {

    /** A timestamp written yyyy-mm-dd hh:mm:ss[.f...]; null stays null. */
    public static Timestamp StringToTimestamp(String text) {
        return text == null ? null : Timestamp.valueOf(text.trim());
    }

    /** A number as a Long; null stays null. */
    public static Long StringToLong(String text) {
        return text == null ? null : Long.valueOf(text.trim());
    }

    /** A number as a Double; null stays null. */
    public static Double StringToDouble(String text) {
        return text == null ? null : Double.valueOf(text.trim());
    }
}
