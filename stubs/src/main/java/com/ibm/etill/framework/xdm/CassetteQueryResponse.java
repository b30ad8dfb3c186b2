// Stand-in for the payment engine's cassette query response.
package com.ibm.etill.framework.xdm;

import java.util.Vector;

public class CassetteQueryResponse extends QueryResponse {

    public CassetteQueryResponse(QueryRequest request, Vector objects) {
        super(objects, new Vector());
    }
}
