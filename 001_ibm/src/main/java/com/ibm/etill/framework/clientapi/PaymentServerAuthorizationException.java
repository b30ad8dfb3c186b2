package com.ibm.etill.framework.clientapi;

/**
 * The server refused the client's credentials (HTTP 401 or 403).
 */
public class PaymentServerAuthorizationException extends PaymentServerClientException
{
    /**
     * The message is the response header text, status line first.
     */
    public PaymentServerAuthorizationException(String message)
    {
        super(message);
    }
}
