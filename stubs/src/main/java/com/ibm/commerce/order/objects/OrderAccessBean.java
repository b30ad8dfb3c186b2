// Stand-in for the commerce server's order access bean: one order record of the host data.
package com.ibm.commerce.order.objects;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Map;

import com.ibm.commerce.order.beans.OrderItemDataBean;

import stubs.HostData;

public class OrderAccessBean {

    private String orderId;
    private String memberId;
    private String storeEntityId;
    private String addressId;
    private String status;
    private String currency;
    private String totalProductPrice;
    private String totalShippingCharge;
    private String totalTax;
    private String totalShippingTax;
    private String totalAdjustment;
    private Map<String, String> orderLevelAdjustments;
    private Timestamp lastUpdateInEJBType;
    private Timestamp timePlacedInEJBType;
    private Timestamp estimatedShipDate;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getStoreEntityId() {
        return storeEntityId;
    }

    public void setStoreEntityId(String storeEntityId) {
        this.storeEntityId = storeEntityId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTotalProductPrice() {
        return totalProductPrice;
    }

    public void setTotalProductPrice(String totalProductPrice) {
        this.totalProductPrice = totalProductPrice;
    }

    public String getTotalShippingCharge() {
        return totalShippingCharge;
    }

    public void setTotalShippingCharge(String totalShippingCharge) {
        this.totalShippingCharge = totalShippingCharge;
    }

    public String getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(String totalTax) {
        this.totalTax = totalTax;
    }

    public String getTotalShippingTax() {
        return totalShippingTax;
    }

    public void setTotalShippingTax(String totalShippingTax) {
        this.totalShippingTax = totalShippingTax;
    }

    /** All the adjustments of the order, its items' included (negative for a discount). */
    public String getTotalAdjustment() {
        return totalAdjustment;
    }

    public void setTotalAdjustment(String totalAdjustment) {
        this.totalAdjustment = totalAdjustment;
    }

    /** Order-level adjustments by calculation usage id ("-1" discounts), each a part of the total adjustment. */
    public Map<String, String> getOrderLevelAdjustments() {
        return orderLevelAdjustments;
    }

    public void setOrderLevelAdjustments(Map<String, String> orderLevelAdjustments) {
        this.orderLevelAdjustments = orderLevelAdjustments;
    }

    public Timestamp getLastUpdateInEJBType() {
        return lastUpdateInEJBType;
    }

    public void setLastUpdateInEJBType(Timestamp lastUpdateInEJBType) {
        this.lastUpdateInEJBType = lastUpdateInEJBType;
    }

    public Timestamp getTimePlacedInEJBType() {
        return timePlacedInEJBType;
    }

    public void setTimePlacedInEJBType(Timestamp timePlacedInEJBType) {
        this.timePlacedInEJBType = timePlacedInEJBType;
    }

    public Timestamp getEstimatedShipDate() {
        return estimatedShipDate;
    }

    public void setEstimatedShipDate(Timestamp estimatedShipDate) {
        this.estimatedShipDate = estimatedShipDate;
    }

    /**
     * The adjustments shown at a display level: 0 the item level (the items' own), 1 the order level
     * (the order's total less its items').
     */
    public BigDecimal getTotalAdjustmentByDisplayLevel(Integer displayLevel) {
        BigDecimal items = BigDecimal.ZERO;
        for (OrderItemDataBean item : HostData.select(OrderItemDataBean.class, "orderId", orderId)) {
            items = items.add(amount(item.getTotalAdjustment()));
        }
        return displayLevel.intValue() == 0 ? items : amount(totalAdjustment).subtract(items);
    }

    /** Products, shipping, taxes and adjustments. */
    public BigDecimal grandTotal() {
        return amount(totalProductPrice).add(amount(totalShippingCharge)).add(amount(totalTax))
                .add(amount(totalShippingTax)).add(amount(totalAdjustment));
    }

    /** A stored amount as a number; none is zero. */
    public static BigDecimal amount(String value) {
        return value == null || value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }
}
