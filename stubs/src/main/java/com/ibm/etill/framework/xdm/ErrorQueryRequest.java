// Stand-in for the payment engine's request that stands for a failed query in its answer.
package com.ibm.etill.framework.xdm;

import java.util.Hashtable;

import com.ibm.etill.framework.payapi.ETillAbortOperation;

public class ErrorQueryRequest extends QueryRequest {

    public ErrorQueryRequest(String command, Hashtable keys) throws ETillAbortOperation {
        super(command, keys, "ERROR");
    }
}
