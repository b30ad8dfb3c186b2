// Stand-in for the product advisor's list bean: the sales assistant statistics records of a store.
package com.ibm.commerce.pa.stats;

public class SalesAssistantStatisticsListDataBean extends StatisticsListDataBean {

    private SalesAssistantStatisticsBean[] statsDataBeanList;

    public SalesAssistantStatisticsBean[] getStatsDataBeanList() {
        return statsDataBeanList;
    }

    public void populate() {
        statsDataBeanList = storeRecords(SalesAssistantStatisticsBean.class, new SalesAssistantStatisticsBean[0]);
    }
}
