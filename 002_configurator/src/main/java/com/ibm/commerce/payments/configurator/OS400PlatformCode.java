package com.ibm.commerce.payments.configurator;

import com.ibm.etill.util.ChildProcess;

/**
 * Commands of the OS/400 platform.
 */
public class OS400PlatformCode {

    /**
     * Gives a user profile data and object authorities to a path, and to all below it when subtree
     * is true, with the CHGAUT command.
     */
    public static void changeAuth(String path, String user, String dataAuth, String objectAuth, boolean subtree)
            throws WASAdminException {
        // The path is quoted for the command. SUBTREE(*ALL) reaches everything below it, while
        // *NONE covers the path alone.
        String command = "system CHGAUT OBJ('" + path + "') USER(" + user + ") DTAAUT(" + dataAuth + ") OBJAUT("
            + objectAuth + ") SUBTREE(" + (subtree ? "*ALL" : "*NONE") + ")";
        try {
            new ChildProcess(command).run();
        } catch (Exception e) {
            Object[] o = { path };
            throw new WASAdminException(e, "PM_OS400_AUTH_ERROR", o);
        }
    }
}
