// Stand-in for the commerce server's ship mode list: the store's ship modes in a language.
package com.ibm.commerce.fulfillment.beans;

import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import stubs.HostData;

public class ShipModeListDataBean extends SmartDataBeanImpl {

    private String languageId;
    private String storeentId;

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getStoreentId() {
        return storeentId;
    }

    public void setStoreentId(String storeentId) {
        this.storeentId = storeentId;
    }

    private ShipModeDataBean[] shipModeList;

    /** The records of the languageId, storeentId set. */
    public void populate() {
        List<ShipModeDataBean> found = HostData.select(ShipModeDataBean.class, "languageId", languageId, "storeentId", storeentId);
        shipModeList = found.toArray(new ShipModeDataBean[found.size()]);
    }

    public ShipModeDataBean[] getShipModeList() {
        return shipModeList;
    }
}
