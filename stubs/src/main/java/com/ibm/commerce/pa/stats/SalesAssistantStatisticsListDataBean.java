// Stand-in for the product advisor's list bean: the sales assistant statistics records of a store.
package com.ibm.commerce.pa.stats;

import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class SalesAssistantStatisticsListDataBean extends SmartDataBeanImpl {

    private String storeId;
    private String storeName;
    private SalesAssistantStatisticsBean[] statsDataBeanList;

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

    public SalesAssistantStatisticsBean[] getStatsDataBeanList() {
        return statsDataBeanList;
    }

    /** The records of the store set on the bean, else of the command context's store. */
    public void populate() {
        storeId = StatisticsStore.id(storeId, getCommandContext());
        storeName = StatisticsStore.name(storeId, getCommandContext());
        List<SalesAssistantStatisticsBean> found = HostData.select(SalesAssistantStatisticsBean.class, "storeId", storeId);
        statsDataBeanList = found.toArray(new SalesAssistantStatisticsBean[found.size()]);
    }
}
