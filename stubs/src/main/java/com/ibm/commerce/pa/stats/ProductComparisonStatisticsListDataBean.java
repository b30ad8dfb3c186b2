// Stand-in for the product advisor's list bean: the product comparison statistics records of a store.
package com.ibm.commerce.pa.stats;

public class ProductComparisonStatisticsListDataBean extends StatisticsListDataBean {

    private ProductComparisonStatisticsBean[] statsDataBeanList;

    public ProductComparisonStatisticsBean[] getStatsDataBeanList() {
        return statsDataBeanList;
    }

    public void populate() {
        statsDataBeanList = storeRecords(ProductComparisonStatisticsBean.class, new ProductComparisonStatisticsBean[0]);
    }
}
