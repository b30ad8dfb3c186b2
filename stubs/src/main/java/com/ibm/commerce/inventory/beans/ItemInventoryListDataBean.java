// Stand-in for the commerce server's item inventory list: an item's inventory in a fulfillment center; throws when it has none.
package com.ibm.commerce.inventory.beans;

import java.util.List;
import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.exception.ECSystemException;
import stubs.HostData;

public class ItemInventoryListDataBean extends SmartDataBeanImpl {

    private String fulfillmentCenterId;
    private String storeId;
    private String itemSpcId;

    public String getFulfillmentCenterId() {
        return fulfillmentCenterId;
    }

    public void setFulfillmentCenterId(String fulfillmentCenterId) {
        this.fulfillmentCenterId = fulfillmentCenterId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getItemSpcId() {
        return itemSpcId;
    }

    public void setItemSpcId(String itemSpcId) {
        this.itemSpcId = itemSpcId;
    }

    private ItemInventoryDataBean[] itemInventoryList;

    /** The records of the fulfillmentCenterId, storeId, itemSpcId set. */
    public void populate() throws ECSystemException {
        List<ItemInventoryDataBean> found = HostData.select(ItemInventoryDataBean.class, "fulfillmentCenterId", fulfillmentCenterId, "storeId", storeId, "itemSpcId", itemSpcId);
        if (found.isEmpty()) {
            throw new ECSystemException("no ItemInventoryDataBean of " + HostData.keys(this));
        }
        itemInventoryList = found.toArray(new ItemInventoryDataBean[found.size()]);
    }

    public ItemInventoryDataBean[] getItemInventoryList() {
        return itemInventoryList;
    }
}
