package com.ibm.commerce.payments.configurator;

/**
 * A virtual host's host name, in its short form (up to the first dot) and its long form (when
 * the name given is qualified), and its ports.
 */
public class WASVirtualHost {

    private final String shortHost;
    private final String longHost;
    private final String port;
    private final String sslPort;

    public WASVirtualHost(String host, String port, String sslPort) {
        // "localhost.localdomain" gives the short form "localhost". A name without dots is kept
        // whole.
        this.shortHost = host == null ? null : host.split("\\.")[0];
        // Only a dot after the first character makes a long form, so "localhost" and ".x" both
        // give null.
        this.longHost = host != null && host.indexOf('.') > 0 ? host : null;
        this.port = port;
        this.sslPort = sslPort;
    }

    public String getShortHost() {
        return shortHost;
    }

    public String getLongHost() {
        return longHost;
    }

    public String getPort() {
        return port;
    }

    public String getSSLPort() {
        return sslPort;
    }
}
