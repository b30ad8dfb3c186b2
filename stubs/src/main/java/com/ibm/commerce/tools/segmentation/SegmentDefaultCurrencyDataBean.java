// Stand-in for the segmentation tools' bean giving a store's default currency.
package com.ibm.commerce.tools.segmentation;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class SegmentDefaultCurrencyDataBean extends SmartDataBeanImpl {

    private Integer storeId;
    private String defaultCurrency;

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public String getDefaultCurrency() {
        return defaultCurrency;
    }

    public void setDefaultCurrency(String defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
    }

    /** The record of the command context's store; a store with none has no default currency. */
    public void populate() {
        if (storeId == null && getCommandContext() != null) {
            storeId = getCommandContext().getStoreId();
        }
        HostData.fill(this);
    }
}
