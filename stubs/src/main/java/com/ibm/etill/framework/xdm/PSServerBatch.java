// Stand-in for the payment engine's batch record.
package com.ibm.etill.framework.xdm;

import java.util.Vector;

public class PSServerBatch extends PSServerObject {

    public PSServerBatch() {
        super("PSBatch");
    }

    /** Puts each batch's payments and credits inside it. */
    public static void combineQueryResults(Vector batches, Vector payments, Vector credits) {
        attach(batches, payments, "MERCHANTNUMBER", "BATCHNUMBER");
        attach(batches, credits, "MERCHANTNUMBER", "BATCHNUMBER");
    }
}
