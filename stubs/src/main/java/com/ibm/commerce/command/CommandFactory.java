// Stand-in for the commerce server's command factory: creates the command named by its interface or class.
package com.ibm.commerce.command;

import com.ibm.commerce.exception.ECSystemException;

public class CommandFactory {

    /** A new command of the named type; an interface name gives its implementation, the name with "Impl". */
    public static Object createCommand(String name, Integer storeId) throws ECSystemException {
        // Ignores storeId; the server resolves implementations per store.
        try {
            Class<?> type = Class.forName(name, true, CommandFactory.class.getClassLoader());
            if (type.isInterface()) {
                type = Class.forName(name + "Impl", true, CommandFactory.class.getClassLoader());
            }
            return type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new ECSystemException("cannot create command " + name + ": " + e);
        }
    }
}
