// Stand-in for the commerce server's vendor list: the store's vendors in a language.
package com.ibm.commerce.inventory.beans;

import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import stubs.HostData;

public class VendorListDataBean extends SmartDataBeanImpl {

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

    private VendorDataBean[] vendorList;

    /** The records of the languageId, storeentId set. */
    public void populate() {
        List<VendorDataBean> found = HostData.select(VendorDataBean.class, "languageId", languageId, "storeentId", storeentId);
        vendorList = found.toArray(new VendorDataBean[found.size()]);
    }

    public VendorDataBean[] getVendorList() {
        return vendorList;
    }
}
