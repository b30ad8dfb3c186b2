// Stand-in for the payment engine's payment record.
package com.ibm.etill.framework.xdm;

public class PSServerPayment extends PSServerObject {

    public PSServerPayment() {
        super("PSPayment");
    }

    public String getOrderNumber() {
        return get("ORDERNUMBER");
    }
}
