// Stand-in for the commerce tools' order summary data bean: an order's status and totals, formatted.
package com.ibm.commerce.tools.optools.order.beans;

import java.util.Locale;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.order.objects.OrderAccessBean;
import com.ibm.commerce.price.beans.FormattedMonetaryAmountDataBean;

import stubs.HostData;

public class OrderSummaryDataBean extends SmartDataBeanImpl {

    private String orderId;
    private OrderAccessBean order;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /** Reads the order record of the id. */
    public void populate() throws ECSystemException {
        for (OrderAccessBean record : HostData.select(OrderAccessBean.class, "orderId", orderId)) {
            order = record;
            return;
        }
        throw new ECSystemException("order not found: " + orderId);
    }

    public String getOrderStatus() {
        return order.getStatus();
    }

    public String getOrderCurrency() {
        return order.getCurrency();
    }

    public String getFormattedTotalProductPrice() {
        return format(order.getTotalProductPrice());
    }

    public String getFormattedTotalShippingCharges() {
        return format(order.getTotalShippingCharge());
    }

    public String getFormattedTotalShippingTax() {
        return format(order.getTotalShippingTax());
    }

    public String getFormattedTotalTax() {
        return format(order.getTotalTax());
    }

    /** The order's adjustments (a discount is negative). */
    public String getOrderLevelMinusAdjustment() {
        return format(order.getTotalAdjustment());
    }

    /** Products, shipping, taxes and adjustments. */
    public String getOrderGrandTotal() {
        return format(order.grandTotal().toString());
    }

    private String format(String amount) {
        Locale locale = getCommandContext() == null ? null : getCommandContext().getLocale();
        return new FormattedMonetaryAmountDataBean(OrderAccessBean.amount(amount), order.getCurrency()).toString(locale);
    }
}
