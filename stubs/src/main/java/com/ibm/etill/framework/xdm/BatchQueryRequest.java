// Stand-in for the payment engine's batch query request.
package com.ibm.etill.framework.xdm;

import java.util.Hashtable;

public class BatchQueryRequest extends QueryRequest {

    public BatchQueryRequest(String command, Hashtable keys) {
        super(command, keys, "BATCH", "MERCHANTNUMBER", "BATCHNUMBER", "STATE");
    }

    public boolean getWithPayments() {
        return flag("WITHPAYMENTS");
    }

    public boolean getWithCredits() {
        return flag("WITHCREDITS");
    }
}
