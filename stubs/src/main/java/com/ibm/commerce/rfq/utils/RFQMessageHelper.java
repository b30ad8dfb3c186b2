// Stand-in for the commerce server's request for quote messages: texts of the bundle rfq/RFQMessages by key.
package com.ibm.commerce.rfq.utils;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class RFQMessageHelper {

    /** The message of a key in the locale, its {0}... replaced by the parameters given. */
    public static String getUserMessage(String key, Object[] parameters, Locale locale) {
        String text = ResourceBundle.getBundle("rfq.RFQMessages", locale, Thread.currentThread().getContextClassLoader())
                .getString(key);
        return parameters == null ? text : MessageFormat.format(text, parameters);
    }
}
