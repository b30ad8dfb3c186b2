// Stand-in for the payment engine's batch query response.
package com.ibm.etill.framework.xdm;

import java.util.Vector;

public class BatchQueryResponse extends QueryResponse {

    public BatchQueryResponse(QueryRequest request, Vector objects) {
        super(objects, new Vector());
    }
}
