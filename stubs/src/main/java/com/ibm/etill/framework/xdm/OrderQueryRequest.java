// Stand-in for the payment engine's order query request.
package com.ibm.etill.framework.xdm;

import java.util.Hashtable;

public class OrderQueryRequest extends QueryRequest {

    private static final String[] KEYWORDS = {"MERCHANTNUMBER", "ORDERNUMBER", "STATE", "PAYMENTTYPE", "CURRENCY", "TRANSACTIONID", "ORDERDATA1"};

    public OrderQueryRequest(String command, Hashtable keys) {
        super(command, keys, "ORDER", KEYWORDS);
    }

    /** The orders of the payments another request asks for. */
    public OrderQueryRequest(PaymentQueryRequest request) {
        super(request.getCommand(), join(request, "MERCHANTNUMBER", "ORDERNUMBER"), "ORDER", KEYWORDS);
    }

    /** The orders of the credits another request asks for. */
    public OrderQueryRequest(CreditQueryRequest request) {
        super(request.getCommand(), join(request, "MERCHANTNUMBER", "ORDERNUMBER"), "ORDER", KEYWORDS);
    }

    public boolean getWithPayments() {
        return flag("WITHPAYMENTS");
    }

    public boolean getWithCredits() {
        return flag("WITHCREDITS");
    }
}
