// Stand-in for the commerce tools' page helpers: escaping for HTML and JavaScript, style sheet paths.
package com.ibm.commerce.tools.util;

import java.util.Locale;

public class UIUtil {

    /** The tools' style sheet for a locale. */
    public static String getCSSFile(Locale locale) {
        return "/wcs/css/" + (locale == null ? Locale.getDefault() : locale) + "/tools.css";
    }

    /** Text made safe inside HTML: the markup characters as entities; null stays null. */
    public static String toHTML(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder html = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': html.append("&amp;"); break;
                case '<': html.append("&lt;"); break;
                case '>': html.append("&gt;"); break;
                case '"': html.append("&quot;"); break;
                case '\'': html.append("&#39;"); break;
                default: html.append(c);
            }
        }
        return html.toString();
    }

    /** Text made safe inside a JavaScript string literal, in either quotes; null stays null. */
    public static String toJavaScript(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder js = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': js.append("\\\\"); break;
                case '\'': js.append("\\'"); break;
                case '"': js.append("\\\""); break;
                case '\n': js.append("\\n"); break;
                case '\r': js.append("\\r"); break;
                case '\t': js.append("\\t"); break;
                case '<': js.append("\\x3C"); break;
                case '>': js.append("\\x3E"); break;
                default: js.append(c);
            }
        }
        return js.toString();
    }
}
