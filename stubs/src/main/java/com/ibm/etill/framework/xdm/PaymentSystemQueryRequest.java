// Stand-in for the payment engine's payment system query request.
package com.ibm.etill.framework.xdm;

import java.util.Hashtable;

public class PaymentSystemQueryRequest extends QueryRequest {

    public PaymentSystemQueryRequest(String command, Hashtable keys) {
        super(command, keys, "PAYSYSTEM", "MERCHANTNUMBER", "PAYMENTTYPE");
    }
}
