// Stand-in for the payment engine's credit query response.
package com.ibm.etill.framework.xdm;

import java.util.Vector;

public class CreditQueryResponse extends QueryResponse {

    public CreditQueryResponse(QueryRequest request, Vector credits, Vector orders) {
        super(credits, orders);
    }
}
