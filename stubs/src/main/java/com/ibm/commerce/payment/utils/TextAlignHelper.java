// Stand-in for the commerce server's text alignment helper: pads text to a width for plain text reports.
package com.ibm.commerce.payment.utils;

import java.io.UnsupportedEncodingException;

public class TextAlignHelper {

    /** The text followed by spaces up to the width, measured in bytes of the encoding. */
    public static String leftAlign(String text, int width, String encoding) throws UnsupportedEncodingException {
        return text + spaces(width - length(text, encoding));
    }

    /** Spaces up to the width, measured in bytes of the encoding, then the text. */
    public static String rightAlign(String text, int width, String encoding) throws UnsupportedEncodingException {
        return spaces(width - length(text, encoding)) + text;
    }

    private static int length(String text, String encoding) throws UnsupportedEncodingException {
        return String.valueOf(text).getBytes(encoding).length;
    }

    private static String spaces(int count) {
        StringBuilder spaces = new StringBuilder();
        for (int i = 0; i < count; i++) {
            spaces.append(' ');
        }
        return spaces.toString();
    }
}
