// Stand-in for the payment engine's account query request.
package com.ibm.etill.framework.xdm;

import java.util.Hashtable;

public class AccountQueryRequest extends QueryRequest {

    public AccountQueryRequest(String command, Hashtable keys) {
        super(command, keys, "ACCOUNT", "MERCHANTNUMBER", "ACCOUNTNUMBER", "PAYMENTTYPE");
    }
}
