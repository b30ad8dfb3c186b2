// Stand-in for the product advisor's list bean: the product comparison statistics records of a store.
package com.ibm.commerce.pa.stats;

import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class ProductComparisonStatisticsListDataBean extends SmartDataBeanImpl {

    private String storeId;
    private String storeName;
    private ProductComparisonStatisticsBean[] statsDataBeanList;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /** The store's display name in the request's language; null when it has none. */
    public String getStoreName() {
        return storeName;
    }

    public ProductComparisonStatisticsBean[] getStatsDataBeanList() {
        return statsDataBeanList;
    }

    /** The records of the store set on the bean, else of the command context's store. */
    public void populate() {
        storeId = StatisticsStore.id(storeId, getCommandContext());
        storeName = StatisticsStore.name(storeId, getCommandContext());
        List<ProductComparisonStatisticsBean> found = HostData.select(ProductComparisonStatisticsBean.class, "storeId", storeId);
        statsDataBeanList = found.toArray(new ProductComparisonStatisticsBean[found.size()]);
    }
}
