// Stand-in for the payment engine's error log: writes to java.util.logging.
package com.ibm.etill.framework.log;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ErrorLog {

    private static final Logger LOGGER = Logger.getLogger("etill.errorlog");

    private ErrorLog() {
    }

    public static void printStackTrace(Throwable t) {
        LOGGER.log(Level.SEVERE, t.toString(), t);
    }

    /** Logs message number of a component with its inserts. */
    public static void logError(String component, String messageNumber, Throwable cause, Object... inserts) {
        LOGGER.log(Level.WARNING, component + " " + messageNumber + " " + Arrays.toString(inserts), cause);
    }
}
