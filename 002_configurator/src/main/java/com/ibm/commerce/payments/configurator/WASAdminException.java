package com.ibm.commerce.payments.configurator;

import java.util.Arrays;

/**
 * An application server admin failure: a message key and its arguments.
 */
public class WASAdminException extends Exception {

    public WASAdminException(String key, Object[] args) {
        super(text(key, args));
    }

    public WASAdminException(Throwable cause, String key, Object[] args) {
        super(text(key, args), cause);
    }

    private static String text(String key, Object[] args) {
        // Null args give the key alone. Otherwise the args follow in list form: key
        // PM_WAS_START_ERROR with {"m2"} gives "PM_WAS_START_ERROR [m2]".
        return args == null ? key : key + " " + Arrays.asList(args);
    }
}
