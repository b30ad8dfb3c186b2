// Stand-in for the payment engine's merchant query request.
package com.ibm.etill.framework.xdm;

import java.util.Hashtable;

public class MerchantQueryRequest extends QueryRequest {

    public MerchantQueryRequest(String command, Hashtable keys) {
        super(command, keys, "MERCHANT", "MERCHANTNUMBER", "MERCHANTNAME", "ENABLED");
    }
}
