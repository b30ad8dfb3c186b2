// Stand-in for the payment engine's order record.
package com.ibm.etill.framework.xdm;

import java.util.Vector;

public class PSServerOrder extends PSServerObject {

    public PSServerOrder() {
        super("PSOrder");
    }

    public String getOrderNumber() {
        return get("ORDERNUMBER");
    }

    /** Puts each order's payments and credits inside it. */
    public static void combineQueryResults(Vector orders, Vector payments, Vector credits) {
        attach(orders, payments, "MERCHANTNUMBER", "ORDERNUMBER");
        attach(orders, credits, "MERCHANTNUMBER", "ORDERNUMBER");
    }
}
