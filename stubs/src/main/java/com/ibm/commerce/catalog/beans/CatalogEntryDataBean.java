// Stand-in for the commerce server's catalog entry data bean: a catalog entry with its description and prices.
package com.ibm.commerce.catalog.beans;

import com.ibm.commerce.catalog.objects.CatalogEntryAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.price.utils.MonetaryAmountDataBean;

public class CatalogEntryDataBean extends CatalogEntryAccessBean {

    private CommandContext commandContext;
    private CatalogEntryDescriptionDataBean description;
    private MonetaryAmountDataBean listPrice;
    private MonetaryAmountDataBean calculatedContractPrice;
    private String startYear;
    private String startMonth;
    private String startDay;
    private String endYear;
    private String endMonth;
    private String endDay;

    public String getCatalogEntryID() {
        return getCatalogEntryReferenceNumber();
    }

    /** The context prices are computed in; write only, so that it is no part of the record. */
    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public CatalogEntryDescriptionDataBean getDescription() {
        return description;
    }

    public void setDescription(CatalogEntryDescriptionDataBean description) {
        this.description = description;
    }

    public MonetaryAmountDataBean getListPrice() {
        return listPrice;
    }

    public void setListPrice(MonetaryAmountDataBean listPrice) {
        this.listPrice = listPrice;
    }

    /** The price of the shopper's contract; null where the entry has none. */
    public MonetaryAmountDataBean getCalculatedContractPrice() {
        return calculatedContractPrice;
    }

    public void setCalculatedContractPrice(MonetaryAmountDataBean calculatedContractPrice) {
        this.calculatedContractPrice = calculatedContractPrice;
    }

    public void setCatalogEntryID(String catalogEntryID) {
        setCatalogEntryReferenceNumber(catalogEntryID);
    }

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
}
