package com.ibm.etill.framework.payserverapi;

/**
 * Constants shared by the payment servlet and its helpers.
 */
public interface PaymentServletConstants
{
    /** The line separator used in trace output. */
    String EOL = System.getProperty("line.separator");
}
