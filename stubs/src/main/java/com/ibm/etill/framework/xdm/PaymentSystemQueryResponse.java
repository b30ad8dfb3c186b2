// Stand-in for the payment engine's payment system query response.
package com.ibm.etill.framework.xdm;

import java.util.Vector;

public class PaymentSystemQueryResponse extends QueryResponse {

    public PaymentSystemQueryResponse(QueryRequest request, Vector objects) {
        super(objects, new Vector());
    }
}
