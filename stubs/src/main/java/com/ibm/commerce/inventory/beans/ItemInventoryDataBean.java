// Stand-in for the commerce server's item inventory data bean: the quantity of an item a fulfillment center holds for a store.
package com.ibm.commerce.inventory.beans;

public class ItemInventoryDataBean {

    private String itemSpcId;
    private String storeId;
    private String fulfillmentCenterId;
    private String qtyAvailable;

    public String getItemSpcId() {
        return itemSpcId;
    }

    public void setItemSpcId(String itemSpcId) {
        this.itemSpcId = itemSpcId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getFulfillmentCenterId() {
        return fulfillmentCenterId;
    }

    public void setFulfillmentCenterId(String fulfillmentCenterId) {
        this.fulfillmentCenterId = fulfillmentCenterId;
    }

    public String getQtyAvailable() {
        return qtyAvailable;
    }

    public void setQtyAvailable(String qtyAvailable) {
        this.qtyAvailable = qtyAvailable;
    }

}
