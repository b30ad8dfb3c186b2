// Stand-in for the commerce server's order item access bean: one item of an order.
package com.ibm.commerce.order.objects;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class OrderItemAccessBean {

    private String orderItemId;
    private String orderId;
    private String catalogEntryId;
    private String partNumber;
    private Double quantityInEJBType;
    private String price;
    private String totalAdjustment;
    private String shippingModeId;
    private String addressId;
    private String contractId;
    private String[] trackingIds;
    private Timestamp timeShippedInEJBType;

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCatalogEntryId() {
        return catalogEntryId;
    }

    public void setCatalogEntryId(String catalogEntryId) {
        this.catalogEntryId = catalogEntryId;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public Double getQuantityInEJBType() {
        return quantityInEJBType;
    }

    public void setQuantityInEJBType(Double quantityInEJBType) {
        this.quantityInEJBType = quantityInEJBType;
    }

    /** The unit price. */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /** The item's own adjustments (negative for a discount). */
    public String getTotalAdjustment() {
        return totalAdjustment;
    }

    public void setTotalAdjustment(String totalAdjustment) {
        this.totalAdjustment = totalAdjustment;
    }

    public String getShippingModeId() {
        return shippingModeId;
    }

    public void setShippingModeId(String shippingModeId) {
        this.shippingModeId = shippingModeId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String[] getTrackingIds() {
        return trackingIds;
    }

    public void setTrackingIds(String[] trackingIds) {
        this.trackingIds = trackingIds;
    }

    public Timestamp getTimeShippedInEJBType() {
        return timeShippedInEJBType;
    }

    public void setTimeShippedInEJBType(Timestamp timeShippedInEJBType) {
        this.timeShippedInEJBType = timeShippedInEJBType;
    }

    /** The ship time as its text; null when not shipped. */
    public String getTimeShipped() {
        return timeShippedInEJBType == null ? null : timeShippedInEJBType.toString();
    }

    /** The adjustments shown at a display level: the item's own at level 0, none at the order level. */
    public BigDecimal getTotalAdjustmentByDisplayLevel(Integer displayLevel) {
        return displayLevel.intValue() == 0 ? OrderAccessBean.amount(totalAdjustment) : BigDecimal.ZERO;
    }
}
