// Stand-in for the payment engine's cassette query request.
package com.ibm.etill.framework.xdm;

import java.util.Hashtable;

public class CassetteQueryRequest extends QueryRequest {

    public CassetteQueryRequest(String command, Hashtable keys) {
        super(command, keys, "CASSETTE", "CASSETTE");
    }
}
