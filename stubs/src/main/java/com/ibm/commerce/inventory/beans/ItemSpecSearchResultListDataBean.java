// Stand-in for the commerce server's item search: the store's items matching part number and short description.
package com.ibm.commerce.inventory.beans;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import stubs.HostData;

public class ItemSpecSearchResultListDataBean extends SmartDataBeanImpl {

    private String languageId;
    private String storeentId;
    private String shortDescription;
    private String shortDescriptionType;
    private String partNumber;
    private String partNumberType;
    private Locale locale;

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getStoreentId() {
        return storeentId;
    }

    public void setStoreentId(String storeentId) {
        this.storeentId = storeentId;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getShortDescriptionType() {
        return shortDescriptionType;
    }

    public void setShortDescriptionType(String shortDescriptionType) {
        this.shortDescriptionType = shortDescriptionType;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getPartNumberType() {
        return partNumberType;
    }

    public void setPartNumberType(String partNumberType) {
        this.partNumberType = partNumberType;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    private ItemSearchResultDataBean[] itemSearchResultList;

    /** The results of the store and language whose part number and short description match the terms set. */
    public void populate() {
        List<ItemSearchResultDataBean> found = new ArrayList<ItemSearchResultDataBean>();
        for (ItemSearchResultDataBean item : HostData.select(ItemSearchResultDataBean.class, "storeentId", storeentId,
                "languageId", languageId)) {
            if (matches(item.getPartNumber(), partNumber, partNumberType)
                    && matches(item.getShortDescription(), shortDescription, shortDescriptionType)) {
                found.add(item);
            }
        }
        itemSearchResultList = found.toArray(new ItemSearchResultDataBean[found.size()]);
    }

    /** An empty term matches all; type EXACT or EQUAL compares the whole text, any other looks inside it, ignoring case. */
    private static boolean matches(String text, String term, String type) {
        if (term == null || term.trim().length() == 0) {
            return true;
        }
        if (text == null) {
            return false;
        }
        String wanted = term.trim().toLowerCase();
        return "EXACT".equalsIgnoreCase(type) || "EQUAL".equalsIgnoreCase(type)
                ? text.toLowerCase().equals(wanted) : text.toLowerCase().contains(wanted);
    }

    public ItemSearchResultDataBean[] getItemSearchResultList() {
        return itemSearchResultList;
    }
}
