// Stand-in for the payment engine's trace facility: writes to java.util.logging at FINE.
package com.ibm.etill.framework.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class Trace {

    private static Logger logger = Logger.getLogger("etill.trace");

    private Trace() {
    }

    /** Traces under the logger of the given component ("etill.trace.MPF"). */
    public static void setTraceSettings(String component) {
        logger = Logger.getLogger("etill.trace." + component);
    }

    public static boolean isAnyoneTracing() {
        return logger.isLoggable(Level.FINE);
    }

    public static void traceDebug(String component, String message) {
        logger.fine(component + ": " + message);
    }

    public static void traceFunctionEntry(String component, String function) {
        logger.fine(component + ": entry " + function);
    }

    public static void traceFunctionExit(String component, String function) {
        logger.fine(component + ": exit " + function);
    }

    public static void traceApiCommand(String component, String operation, String command) {
        logger.fine(component + ": command " + operation + command);
    }

    public static void traceErrorOccurred(String component, String message) {
        logger.fine(component + ": error " + message);
    }

    public static void traceRealm(String component, String message) {
        logger.fine(component + ": realm " + message);
    }
}
