// Stand-in for the commerce server's order data bean: the order record with its items and totals.
package com.ibm.commerce.order.beans;

import java.util.List;

import com.ibm.commerce.order.objects.OrderAccessBean;
import com.ibm.commerce.order.objects.OrderItemAccessBean;
import com.ibm.commerce.price.beans.FormattedMonetaryAmountDataBean;

import stubs.HostData;

public class OrderDataBean extends OrderAccessBean {

    private boolean securityCheck = true;

    /**
     * Ignored here; the server checks access when this is true.
     */
    public void setSecurityCheck(boolean securityCheck) {
        this.securityCheck = securityCheck;
    }

    /** The order's items, in the order they were recorded. */
    public OrderItemDataBean[] getOrderItemDataBeans() {
        List<OrderItemDataBean> items = HostData.select(OrderItemDataBean.class, "orderId", getOrderId());
        return items.toArray(new OrderItemDataBean[items.size()]);
    }

    public OrderItemAccessBean[] getOrderItems() {
        return getOrderItemDataBeans();
    }

    /** Products, shipping, taxes and adjustments. */
    public FormattedMonetaryAmountDataBean getGrandTotal() {
        return new FormattedMonetaryAmountDataBean(grandTotal(), getCurrency());
    }
}
