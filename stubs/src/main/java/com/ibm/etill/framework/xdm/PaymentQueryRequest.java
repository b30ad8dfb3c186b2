// Stand-in for the payment engine's payment query request.
package com.ibm.etill.framework.xdm;

import java.util.Hashtable;

public class PaymentQueryRequest extends QueryRequest {

    private static final String[] KEYWORDS = {"MERCHANTNUMBER", "ORDERNUMBER", "PAYMENTNUMBER", "STATE", "BATCHNUMBER"};

    public PaymentQueryRequest(String command, Hashtable keys) {
        super(command, keys, "PAYMENT", KEYWORDS);
    }

    /** The payments of the orders another request asks for. */
    public PaymentQueryRequest(OrderQueryRequest request) {
        super(request.getCommand(), join(request, "MERCHANTNUMBER", "ORDERNUMBER"), "PAYMENT", KEYWORDS);
    }

    /** The payments of the batches another request asks for. */
    public PaymentQueryRequest(BatchQueryRequest request) {
        super(request.getCommand(), join(request, "MERCHANTNUMBER", "BATCHNUMBER"), "PAYMENT", KEYWORDS);
    }

    public boolean getWithOrders() {
        return flag("WITHORDERS");
    }
}
