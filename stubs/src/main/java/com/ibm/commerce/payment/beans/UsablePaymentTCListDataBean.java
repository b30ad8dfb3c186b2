// Stand-in for the commerce server's list of the payments usable for an order, as the payment system answered them.
package com.ibm.commerce.payment.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class UsablePaymentTCListDataBean extends SmartDataBeanImpl {

    private Long orderId;
    private PaymentTCInfo[] paymentTCInfo;
    private Exception paymentSystemException;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public PaymentTCInfo[] getPaymentTCInfo() {
        return paymentTCInfo;
    }

    public void setPaymentTCInfo(PaymentTCInfo[] paymentTCInfo) {
        this.paymentTCInfo = paymentTCInfo;
    }

    /** The failure of the payment system when it could not be asked; null when it answered. */
    public Exception getPaymentSystemException() {
        return paymentSystemException;
    }

    public void setPaymentSystemException(Exception paymentSystemException) {
        this.paymentSystemException = paymentSystemException;
    }

    /** The order's record; an order with none has no usable payment. */
    public void populate() {
        if (!HostData.fill(this) || paymentTCInfo == null) {
            paymentTCInfo = new PaymentTCInfo[0];
        }
    }
}
