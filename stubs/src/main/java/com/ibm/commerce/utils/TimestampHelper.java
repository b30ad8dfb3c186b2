// Stand-in for the commerce server's timestamp helper: dates and times of timestamps in a locale's form.
package com.ibm.commerce.utils;

import java.util.Calendar;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Locale;

public class TimestampHelper {

    /** The date part in the locale's short form (12/31/26 in English). */
    public static String getDateFromTimestamp(Timestamp timestamp, Locale locale) {
        if (timestamp == null) {
            return "";
        }
        return DateFormat.getDateInstance(DateFormat.SHORT, locale == null ? Locale.getDefault() : locale).format(timestamp);
    }

    /** The time of day as HH:mm. */
    public static String getTimeFromTimestamp(Timestamp timestamp) {
        if (timestamp == null) {
            return "";
        }
        return new java.text.SimpleDateFormat("HH:mm").format(timestamp);
    }

    /** The date and time in the locale's short forms (12/31/26 3:45 PM in English). */
    public static String getDateTimeFromTimestamp(Timestamp timestamp, Locale locale) {
        if (timestamp == null) {
            return "";
        }
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT,
                locale == null ? Locale.getDefault() : locale).format(timestamp);
    }

    /** The present time. */
    public static Timestamp getCurrentTime() {
        return new Timestamp(System.currentTimeMillis());
    }

    /** The year of a timestamp, as "2026". */
    public static String getYearFromTimestamp(Timestamp timestamp) {
        return field(timestamp, Calendar.YEAR, 0);
    }

    /** The month of a timestamp, 1 to 12. */
    public static String getMonthFromTimestamp(Timestamp timestamp) {
        return field(timestamp, Calendar.MONTH, 1);
    }

    /** The day of the month of a timestamp. */
    public static String getDayFromTimestamp(Timestamp timestamp) {
        return field(timestamp, Calendar.DAY_OF_MONTH, 0);
    }

    private static String field(Timestamp timestamp, int field, int offset) {
        if (timestamp == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(timestamp);
        return String.valueOf(calendar.get(field) + offset);
    }
}
