// Stand-in for the commerce server's order payment information access bean: one name, value pair of an order's payment.
package com.ibm.commerce.order.objects;

import java.util.Enumeration;
import java.util.Vector;

import stubs.HostData;

public class OrderPaymentInfoAccessBean {

    private Long orderId;
    private String paymentPairName;
    private String paymentPairValue;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getPaymentPairName() {
        return paymentPairName;
    }

    public void setPaymentPairName(String paymentPairName) {
        this.paymentPairName = paymentPairName;
    }

    public String getPaymentPairValue() {
        return paymentPairValue;
    }

    public void setPaymentPairValue(String paymentPairValue) {
        this.paymentPairValue = paymentPairValue;
    }

    /** The pairs of an order. */
    public Enumeration findByOrder(Long orderId) {
        return new Vector<OrderPaymentInfoAccessBean>(
                HostData.select(OrderPaymentInfoAccessBean.class, "orderId", orderId)).elements();
    }
}
