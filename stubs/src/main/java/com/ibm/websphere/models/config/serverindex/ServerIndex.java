// Stand-in for the application server's config model of a node's server index.
package com.ibm.websphere.models.config.serverindex;

import java.util.ArrayList;
import java.util.List;

public class ServerIndex {

    private final List serverEntries = new ArrayList();

    /** The node's servers (ServerEntry), in file order. */
    public List getServerEntries() {
        return serverEntries;
    }
}
