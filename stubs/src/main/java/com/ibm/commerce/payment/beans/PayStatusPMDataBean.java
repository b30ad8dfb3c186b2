// Stand-in for the commerce server's payment status of an order, as the payment system reports it.
package com.ibm.commerce.payment.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

public class PayStatusPMDataBean extends SmartDataBeanImpl {

    private String orderId;
    private String paymentState;
    private String commonAVSCode;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /** A state's key in the order labels ("APPROVED"...). */
    public String getPaymentState() {
        return paymentState;
    }

    public void setPaymentState(String paymentState) {
        this.paymentState = paymentState;
    }

    /** The address verification result: "0" complete match to "4" other. */
    public String getCommonAVSCode() {
        return commonAVSCode;
    }

    public void setCommonAVSCode(String commonAVSCode) {
        this.commonAVSCode = commonAVSCode;
    }

    /** The order is the request's orderId unless one was set. */
    public void populate() throws Exception {
        if (orderId == null && getRequestProperties() != null) {
            orderId = getRequestProperties().getString("orderId");
        }
        super.populate();
    }
}
