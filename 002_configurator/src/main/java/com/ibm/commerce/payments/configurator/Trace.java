package com.ibm.commerce.payments.configurator;

/**
 * The configurator's trace, on standard error. Each entry has a level, 1 (detail) to 3 (error);
 * those at or above the setting configurator.trace (3 by default) are written.
 */
public class Trace {

    private static int level() {
        // Read at every entry, so a change of the setting applies at once. A value that is not a
        // number counts as 3.
        return Integer.getInteger("configurator.trace", 3).intValue();
    }

    public static void entry(String className, String method, int level) {
        message("> " + className + "." + method, level);
    }

    public static void exit(String className, String method, int level) {
        message("< " + className + "." + method, level);
    }

    public static void message(String text, int level) {
        // With the setting at 2, levels 2 and 3 are written and level 1 is dropped.
        if (level >= level()) {
            System.err.println("[configurator] " + text);
        }
    }

    public static void error(String text, int level) {
        message("ERROR " + text, level);
    }

    public static void exception(Throwable t, int level) {
        message("EXCEPTION " + t, level);
    }
}
