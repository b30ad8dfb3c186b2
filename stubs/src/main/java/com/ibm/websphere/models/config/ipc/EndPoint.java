// Stand-in for the application server's config model of a host and port end point.
package com.ibm.websphere.models.config.ipc;

public class EndPoint {

    private final String host;
    private final int port;

    public EndPoint(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getValuePort() {
        return port;
    }
}
