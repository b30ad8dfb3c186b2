// Stand-in for the application server's config model of one server of a node's server index.
package com.ibm.websphere.models.config.serverindex;

import java.util.ArrayList;
import java.util.List;

public class ServerEntry {

    private final String name;
    private final String type;
    private final List specialEndpoints = new ArrayList();

    public ServerEntry(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getServerName() {
        return name;
    }

    public String getServerType() {
        return type;
    }

    /** The server's named end points (NamedEndPoint), in file order. */
    public List getSpecialEndpoints() {
        return specialEndpoints;
    }
}
