// Stand-in for the commerce server's trace: a component's trace lines, logged at debug level.
package com.ibm.commerce.ras;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ECTrace {

    private static final Logger LOG = Logger.getLogger("com.ibm.commerce.trace");

    public static void trace(long component, String className, String methodName, String text) {
        LOG.logp(Level.FINE, className, methodName, "[" + component + "] " + text);
    }
}
