// Stand-in for the payment engine's payment server query response.
package com.ibm.etill.framework.xdm;

import java.util.Vector;

public class PayServerQueryResponse extends QueryResponse {

    public PayServerQueryResponse(QueryRequest request, PSServerPayServer payServer) {
        super(new Vector(java.util.Collections.singletonList(payServer)), new Vector());
    }
}
