// Stand-in for the payment engine's event listener query response.
package com.ibm.etill.framework.xdm;

import java.util.Vector;

public class EventListenerQueryResponse extends QueryResponse {

    public EventListenerQueryResponse(QueryRequest request, Vector objects) {
        super(objects, new Vector());
    }
}
