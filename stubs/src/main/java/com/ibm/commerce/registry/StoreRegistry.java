// Stand-in for the commerce server's store registry: the stores of the host data by id.
package com.ibm.commerce.registry;

import java.util.List;

import com.ibm.commerce.common.objects.StoreAccessBean;

import stubs.HostData;

public class StoreRegistry {

    /** The store of an id; null when there is none. */
    public StoreAccessBean find(Integer storeId) {
        List<StoreAccessBean> found = HostData.select(StoreAccessBean.class, "storeId", storeId);
        return found.isEmpty() ? null : found.get(0);
    }
}
