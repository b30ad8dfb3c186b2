// Stand-in for the commerce tools' pricing list: a catalog entry's prices in each store, the request's store first.
package com.ibm.commerce.tools.catalog.beans;

import java.util.ArrayList;
import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.exception.ECSystemException;
import stubs.HostData;

public class PricingDataBeanList extends SmartDataBeanImpl {
    private final List<PricingDataBean> beans = new ArrayList<PricingDataBean>();
    private boolean resellerModel;

    /** The pricing records of the request's refNum, the request's store first; throws when there is none. */
    public void populate() throws Exception {
        String refNum = getRequestProperties().getString("refNum");
        String storeId = String.valueOf(getCommandContext().getStoreId());
        beans.clear();
        for (PricingDataBean bean : HostData.select(PricingDataBean.class, "refNum", refNum)) {
            beans.add(storeId.equals(bean.getStoreId()) ? 0 : beans.size(), bean);
        }
        if (beans.isEmpty()) {
            throw new ECSystemException("no prices of catalog entry " + refNum);
        }
        String storeType = getCommandContext().getStore().getStoreType();
        resellerModel = "RHS".equals(storeType) || "RPS".equals(storeType);
    }

    /** Whether the store is a reseller hub or proxy store, whose stores price the shared catalog each. */
    public boolean isResellerModel() {
        return resellerModel;
    }

    public int getLength() {
        return beans.size();
    }

    public PricingDataBean getPricingDataBean(int index) {
        return beans.get(index);
    }
}
