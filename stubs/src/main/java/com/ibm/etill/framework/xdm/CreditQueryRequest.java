// Stand-in for the payment engine's credit query request.
package com.ibm.etill.framework.xdm;

import java.util.Hashtable;

public class CreditQueryRequest extends QueryRequest {

    private static final String[] KEYWORDS = {"MERCHANTNUMBER", "ORDERNUMBER", "CREDITNUMBER", "STATE", "BATCHNUMBER"};

    public CreditQueryRequest(String command, Hashtable keys) {
        super(command, keys, "CREDIT", KEYWORDS);
    }

    /** The credits of the orders another request asks for. */
    public CreditQueryRequest(OrderQueryRequest request) {
        super(request.getCommand(), join(request, "MERCHANTNUMBER", "ORDERNUMBER"), "CREDIT", KEYWORDS);
    }

    /** The credits of the batches another request asks for. */
    public CreditQueryRequest(BatchQueryRequest request) {
        super(request.getCommand(), join(request, "MERCHANTNUMBER", "BATCHNUMBER"), "CREDIT", KEYWORDS);
    }

    public boolean getWithOrders() {
        return flag("WITHORDERS");
    }
}
