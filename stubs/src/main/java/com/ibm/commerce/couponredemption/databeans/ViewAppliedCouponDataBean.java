// Stand-in for the commerce server's view of the coupons applied to an order.
package com.ibm.commerce.couponredemption.databeans;

import java.util.Vector;

import com.ibm.commerce.beans.SmartDataBeanImpl;

public class ViewAppliedCouponDataBean extends SmartDataBeanImpl {

    private Long orderId;
    private Vector bcIds;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    /** The ids (Long) of the coupons applied to the order. */
    public Vector getBcIds() {
        return bcIds;
    }

    public void setBcIds(Vector bcIds) {
        this.bcIds = bcIds;
    }
}
