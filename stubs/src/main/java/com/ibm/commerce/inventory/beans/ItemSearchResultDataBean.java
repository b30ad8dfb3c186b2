// Stand-in for the commerce server's item search result: an item specification of a store in a language.
package com.ibm.commerce.inventory.beans;

public class ItemSearchResultDataBean {

    private String itemSpcId;
    private String partNumber;
    private String shortDescription;
    private String storeentId;
    private String languageId;

    public String getItemSpcId() {
        return itemSpcId;
    }

    public void setItemSpcId(String itemSpcId) {
        this.itemSpcId = itemSpcId;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getStoreentId() {
        return storeentId;
    }

    public void setStoreentId(String storeentId) {
        this.storeentId = storeentId;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

}
