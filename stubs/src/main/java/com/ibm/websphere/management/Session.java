// Stand-in for the application server's admin session: the key of one config workspace.
package com.ibm.websphere.management;

public class Session {

    private final String name;

    public Session(String name, boolean shareWorkspace) {
        this.name = name;
    }

    public String toString() {
        return "Session " + name;
    }
}
