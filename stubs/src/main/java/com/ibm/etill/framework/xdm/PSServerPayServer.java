// Stand-in for the payment engine's record of the payment server itself.
package com.ibm.etill.framework.xdm;

public class PSServerPayServer extends PSServerObject {

    public PSServerPayServer() {
        super("PSPaymentServer");
    }
}
