// Stand-in for the payment engine's merchant query response.
package com.ibm.etill.framework.xdm;

import java.util.Vector;

public class MerchantQueryResponse extends QueryResponse {

    public MerchantQueryResponse(QueryRequest request, Vector objects) {
        super(objects, new Vector());
    }
}
