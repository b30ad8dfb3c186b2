// Stand-in for the commerce tools' product data bean: a product with its dates split into year, month and day.
package com.ibm.commerce.tools.catalog.beans;

import com.ibm.commerce.catalog.objects.CatalogEntryDescriptionAccessBean;
import com.ibm.commerce.catalog.objects.ProductAccessBean;
import stubs.HostData;

public class ProductDataBean extends ProductAccessBean {

    private String startYear;
    private String startMonth;
    private String startDay;
    private String endYear;
    private String endMonth;
    private String endDay;

    public String getStartYear() {
        return startYear;
    }

    public void setStartYear(String startYear) {
        this.startYear = startYear;
    }

    public String getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(String startMonth) {
        this.startMonth = startMonth;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public String getEndYear() {
        return endYear;
    }

    public void setEndYear(String endYear) {
        this.endYear = endYear;
    }

    public String getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(String endMonth) {
        this.endMonth = endMonth;
    }

    public String getEndDay() {
        return endDay;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public String getProductRefNum() {
        return getCatalogEntryReferenceNumber();
    }

    public void setProductRefNum(String refNum) {
        setCatalogEntryReferenceNumber(refNum);
    }

    /** The description in a language; null when there is none. */
    public CatalogEntryDescriptionAccessBean getDescription(String languageId) {
        for (CatalogEntryDescriptionAccessBean description : HostData.select(CatalogEntryDescriptionAccessBean.class,
                "catalogEntryReferenceNumber", getCatalogEntryReferenceNumber(), "language_id", languageId)) {
            return description;
        }
        return null;
    }
}
