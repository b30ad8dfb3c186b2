// Stand-in for the payment engine's user query response.
package com.ibm.etill.framework.xdm;

import java.util.Vector;

public class UserInfoQueryResponse extends QueryResponse {

    public UserInfoQueryResponse(QueryRequest request, Vector objects) {
        super(objects, new Vector());
    }
}
