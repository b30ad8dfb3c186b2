// Stand-in for the payment engine's credit (refund) record.
package com.ibm.etill.framework.xdm;

public class PSServerCredit extends PSServerObject {

    public PSServerCredit() {
        super("PSCredit");
    }
}
