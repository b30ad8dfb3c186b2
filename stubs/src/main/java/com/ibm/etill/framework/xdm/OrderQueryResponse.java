// Stand-in for the payment engine's order query response.
package com.ibm.etill.framework.xdm;

import java.util.Vector;

public class OrderQueryResponse extends QueryResponse {

    public OrderQueryResponse(QueryRequest request, Vector objects) {
        super(objects, new Vector());
    }
}
