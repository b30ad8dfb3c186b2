// Stand-in for the commerce server's order item data bean: an item with its computed product total.
package com.ibm.commerce.order.beans;

import java.math.BigDecimal;

import com.ibm.commerce.order.objects.OrderItemAccessBean;
import com.ibm.commerce.price.beans.FormattedMonetaryAmountDataBean;

import stubs.HostData;

public class OrderItemDataBean extends OrderItemAccessBean {

    private String pAttributes;

    /** The names of the item's personalization attributes, comma separated. */
    public String getPAttributes() {
        return pAttributes;
    }

    public void setPAttributes(String pAttributes) {
        this.pAttributes = pAttributes;
    }

    public boolean hasPAttributes() {
        return pAttributes != null && !pAttributes.trim().isEmpty();
    }

    /** Unit price times quantity, in the order's currency. */
    public FormattedMonetaryAmountDataBean getFormattedTotalProduct() {
        BigDecimal total = new BigDecimal(getPrice().trim()).multiply(BigDecimal.valueOf(getQuantityInEJBType()));
        OrderDataBean order = new OrderDataBean();
        order.setOrderId(getOrderId());
        String currency = HostData.fill(order) ? order.getCurrency() : null;
        return new FormattedMonetaryAmountDataBean(total, currency);
    }
}
