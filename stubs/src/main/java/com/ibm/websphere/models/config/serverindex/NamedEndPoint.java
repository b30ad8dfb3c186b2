// Stand-in for the application server's config model of a named end point of a server.
package com.ibm.websphere.models.config.serverindex;

import com.ibm.websphere.models.config.ipc.EndPoint;

public class NamedEndPoint {

    private final String name;
    private final EndPoint endPoint;

    public NamedEndPoint(String name, EndPoint endPoint) {
        this.name = name;
        this.endPoint = endPoint;
    }

    public String getEndPointName() {
        return name;
    }

    public EndPoint getEndPoint() {
        return endPoint;
    }
}
