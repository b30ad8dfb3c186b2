package com.ibm.etill.framework.clientapi;

/**
 * The client could not reach the server or read its answer.
 */
public class PaymentServerCommunicationException extends PaymentServerClientException
{
    /**
     * The message is the IOException's toString: its class name and message.
     */
    public PaymentServerCommunicationException(String message)
    {
        super(message);
    }
}
