// Stand-in for the commerce tools' page helpers: escaping for HTML and JavaScript, style sheet paths.
package com.ibm.commerce.tools.util;

import java.util.Locale;

public class UIUtil {

    /** The tools' style sheet for a locale. */
    public static String getCSSFile(Locale locale) {
        return "/wcs/css/" + (locale == null ? Locale.getDefault() : locale) + "/tools.css";
    }

    /** The path under which the tools' static files (javascript/, css/) are served. */
    public static String getWebPrefix(javax.servlet.http.HttpServletRequest request) {
        return "/wcs/";
    }

    /** Text made safe inside HTML: the markup characters as entities; null gives the empty text. */
    public static String toHTML(String text) {
        if (text == null) {
            return "";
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

    /** A value's text made safe inside a JavaScript string literal; null gives the empty text. */
    public static String toJavaScript(Object value) {
        return value == null ? "" : toJavaScript(value.toString());
    }

    /**
     * A JavaScript declaration of a variable holding the value: "var name = [...];" for a collection
     * or array, "{...}" for a map or a bean's properties, bare numbers and booleans, quoted text for
     * anything else.
     */
    public static String toJS(String name, Object value) {
        return "var " + name + " = " + jsValue(value) + ";";
    }

    private static String jsValue(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        if (value.getClass().isArray()) {
            java.util.List<Object> list = new java.util.ArrayList<Object>();
            for (int i = 0; i < java.lang.reflect.Array.getLength(value); i++) {
                list.add(java.lang.reflect.Array.get(value, i));
            }
            value = list;
        }
        StringBuilder js = new StringBuilder();
        if (value instanceof java.util.Collection) {
            for (Object element : (java.util.Collection<?>) value) {
                js.append(js.length() == 0 ? "" : ", ").append(jsValue(element));
            }
            return "[" + js + "]";
        }
        if (value instanceof java.util.Map) {
            for (java.util.Map.Entry<?, ?> entry : ((java.util.Map<?, ?>) value).entrySet()) {
                js.append(js.length() == 0 ? "" : ", ").append(jsValue(String.valueOf(entry.getKey())))
                        .append(": ").append(jsValue(entry.getValue()));
            }
            return "{" + js + "}";
        }
        if (!value.getClass().getName().startsWith("java.") && !(value instanceof Enum)) {
            return jsValue(stubs.HostData.values(value));
        }
        return "\"" + toJavaScript(value.toString()) + "\"";
    }

    /** Text made safe inside a JavaScript string literal, in either quotes; null gives the empty text. */
    public static String toJavaScript(String text) {
        if (text == null) {
            return "";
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

    /** The path of the tools' web application, under which its servlet commands run. */
    public static String getWebappPath(javax.servlet.http.HttpServletRequest request) {
        return "/webapp/wcs/tools/servlet/";
    }

    /** The fulfillment center the tools work in: the request parameter fulfillmentCenterId; null when there is none. */
    public static String getFulfillmentCenterId(javax.servlet.http.HttpServletRequest request) {
        return request.getParameter("fulfillmentCenterId");
    }
}
