// Stand-in for the commerce tools' order comment data bean: the comments of an order.
package com.ibm.commerce.tools.optools.order.beans;

import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.tools.optools.order.objects.OrderCommentAccessBean;

import stubs.HostData;

public class OrderCommentDataBean extends SmartDataBeanImpl {

    private String orderId;
    private OrderCommentAccessBean[] orderComments;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public OrderCommentAccessBean[] getOrderComments() {
        return orderComments;
    }

    public void populate() {
        List<OrderCommentAccessBean> found = HostData.select(OrderCommentAccessBean.class, "orderId", orderId);
        orderComments = found.toArray(new OrderCommentAccessBean[found.size()]);
    }
}
