package com.ibm.commerce.payment.realm;

import com.ibm.etill.framework.clientapi.PaymentServerClient;

/**
 * The client WCSRealm sends its commands with to the commerce server, over HTTP.
 */
public class WCSClient extends PaymentServerClient
{
}
