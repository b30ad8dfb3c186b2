// Stand-in for the segmentation tools' bean listing the account names of a store.
package com.ibm.commerce.tools.segmentation;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class SegmentAccountListDataBean extends SmartDataBeanImpl {

    private Integer storeId;
    private String[] accounts;

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public String[] getAccounts() {
        return accounts;
    }

    public void setAccounts(String[] accounts) {
        this.accounts = accounts;
    }

    /** The record of the command context's store; a store with none has no accounts (null). */
    public void populate() {
        if (storeId == null && getCommandContext() != null) {
            storeId = getCommandContext().getStoreId();
        }
        HostData.fill(this);
    }
}
