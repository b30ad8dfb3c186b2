// Stand-in for the product advisor's product comparison statistics of one category (the statistics records).
package com.ibm.commerce.pa.stats;

public class ProductComparisonStatisticsBean {

    private String storeId;
    private String catGroupId;
    private String catGroupName;
    private String pcViews;
    private String pcClicks;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCatGroupId() {
        return catGroupId;
    }

    public void setCatGroupId(String catGroupId) {
        this.catGroupId = catGroupId;
    }

    public String getCatGroupName() {
        return catGroupName;
    }

    public void setCatGroupName(String catGroupName) {
        this.catGroupName = catGroupName;
    }

    public String getPcViews() {
        return pcViews;
    }

    public void setPcViews(String pcViews) {
        this.pcViews = pcViews;
    }

    public String getPcClicks() {
        return pcClicks;
    }

    public void setPcClicks(String pcClicks) {
        this.pcClicks = pcClicks;
    }

    /** The views as a number; NumberFormatException when they are not one. */
    public Integer getPcViewsAsInteger() {
        return Integer.valueOf(pcViews.trim());
    }

    /** The clicks as a number; NumberFormatException when they are not one. */
    public Integer getPcClicksAsInteger() {
        return Integer.valueOf(pcClicks.trim());
    }
}
