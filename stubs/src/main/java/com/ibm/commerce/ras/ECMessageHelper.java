// Stand-in for the commerce server's message helper: a message's text from its bundle, with its parameters.
package com.ibm.commerce.ras;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ECMessageHelper {

    /** The message's text for locale (the default locale when null), {0}.. replaced by params; the key when there is no text. */
    public static String getUserMessage(ECMessage message, Object[] params, Locale locale) {
        Locale use = locale == null ? Locale.getDefault() : locale;
        String text;
        try {
            text = ResourceBundle.getBundle(message.getBundle(), use, Thread.currentThread().getContextClassLoader())
                    .getString(message.getKey());
        } catch (MissingResourceException e) {
            return message.getKey();
        }
        return params == null ? text : new MessageFormat(text, use).format(params);
    }
}
