// Stand-in for the commerce server's order payment method access bean: an order's payment method and purchase order.
package com.ibm.commerce.order.objects;

import java.util.Enumeration;
import java.util.Vector;

import stubs.HostData;

public class OrderPaymentMethodAccessBean {

    private Long orderId;
    private String purchaseOrderNumber;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    /** The payment methods of an order. */
    public Enumeration findByOrder(Long orderId) {
        return new Vector<OrderPaymentMethodAccessBean>(
                HostData.select(OrderPaymentMethodAccessBean.class, "orderId", orderId)).elements();
    }
}
