// Stand-in for the campaign tools' helpers: text substitution and flags.
package com.ibm.commerce.tools.campaigns;

public class CampaignUtil {

    /** The text with each "%1" replaced by the value. */
    public static String substitute(String text, String value) {
        return text == null ? null : text.replace("%1", String.valueOf(value));
    }

    /** True for "true" in any case; false for anything else. */
    public static boolean toBoolean(String value) {
        return "true".equalsIgnoreCase(value == null ? null : value.trim());
    }
}
