// Stand-in for the payment engine's payment query response.
package com.ibm.etill.framework.xdm;

import java.util.Vector;

public class PaymentQueryResponse extends QueryResponse {

    public PaymentQueryResponse(QueryRequest request, Vector payments, Vector orders) {
        super(payments, orders);
    }
}
