// Stand-in for the payment engine's account query response.
package com.ibm.etill.framework.xdm;

import java.util.Vector;

public class AccountQueryResponse extends QueryResponse {

    public AccountQueryResponse(QueryRequest request, Vector objects) {
        super(objects, new Vector());
    }
}
