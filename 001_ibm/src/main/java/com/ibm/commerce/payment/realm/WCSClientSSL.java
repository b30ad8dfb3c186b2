package com.ibm.commerce.payment.realm;

/**
 * The client WCSRealm sends its commands with to the commerce server, over HTTPS.
 */
public class WCSClientSSL extends WCSClient
{
    /**
     * Changes only the scheme issueCommand builds the URL with; host and port stay.
     */
    protected String getProtocol()
    {
        return "https";
    }
}
