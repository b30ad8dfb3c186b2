// Stand-in for the commerce server's string converter: timestamps from their text.
package com.ibm.commerce.base.objects;

import java.sql.Timestamp;

public class WCSStringConverter {

    /** "2026-01-31 10:15:00[.f...]" as a timestamp; null stays null. */
    public static Timestamp StringToTimestamp(String text) {
        return text == null ? null : Timestamp.valueOf(text.trim());
    }
}
