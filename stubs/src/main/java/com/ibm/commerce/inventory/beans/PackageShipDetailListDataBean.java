// Stand-in for the commerce server's package shipping details of a manifest in a fulfillment center.
package com.ibm.commerce.inventory.beans;

import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import stubs.HostData;

public class PackageShipDetailListDataBean extends SmartDataBeanImpl {

    private String ffmCenterId;
    private String storeentId;
    private String manifestId;

    public String getFfmCenterId() {
        return ffmCenterId;
    }

    public void setFfmCenterId(String ffmCenterId) {
        this.ffmCenterId = ffmCenterId;
    }

    public String getStoreentId() {
        return storeentId;
    }

    public void setStoreentId(String storeentId) {
        this.storeentId = storeentId;
    }

    public String getManifestId() {
        return manifestId;
    }

    public void setManifestId(String manifestId) {
        this.manifestId = manifestId;
    }

    private PackageShipDetailDataBean[] packageShipDetailList;

    /** The records of the ffmCenterId, storeentId, manifestId set. */
    public void populate() {
        List<PackageShipDetailDataBean> found = HostData.select(PackageShipDetailDataBean.class, "ffmCenterId", ffmCenterId, "storeentId", storeentId, "manifestId", manifestId);
        packageShipDetailList = found.toArray(new PackageShipDetailDataBean[found.size()]);
    }

    public PackageShipDetailDataBean[] getPackageShipDetailList() {
        return packageShipDetailList;
    }
}
