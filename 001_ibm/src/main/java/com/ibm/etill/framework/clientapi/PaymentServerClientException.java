package com.ibm.etill.framework.clientapi;

/**
 * A command the client issued failed.
 */
public class PaymentServerClientException extends Exception
{
    /**
     * The message is the response header text or the I/O error's text.
     */
    public PaymentServerClientException(String message)
    {
        super(message);
    }
}
