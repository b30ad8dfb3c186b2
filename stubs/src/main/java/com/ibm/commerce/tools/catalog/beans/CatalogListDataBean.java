// Stand-in for the commerce tools' catalog list row: a catalog entry of a store in a language, with its category.
package com.ibm.commerce.tools.catalog.beans;

public class CatalogListDataBean {

    private Long catalogEntryID;
    private String storeID;
    private String languageID;
    private String catalogEntryType;
    private String partNumber;
    private String name;
    private String shortDescription;
    private String categoryName;
    private String parentCategoryID;
    private Integer numOfSKUs;

    public Long getCatalogEntryID() {
        return catalogEntryID;
    }

    public void setCatalogEntryID(Long catalogEntryID) {
        this.catalogEntryID = catalogEntryID;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getLanguageID() {
        return languageID;
    }

    public void setLanguageID(String languageID) {
        this.languageID = languageID;
    }

    public String getCatalogEntryType() {
        return catalogEntryType;
    }

    public void setCatalogEntryType(String catalogEntryType) {
        this.catalogEntryType = catalogEntryType;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getParentCategoryID() {
        return parentCategoryID;
    }

    public void setParentCategoryID(String parentCategoryID) {
        this.parentCategoryID = parentCategoryID;
    }

    public Integer getNumOfSKUs() {
        return numOfSKUs;
    }

    public void setNumOfSKUs(Integer numOfSKUs) {
        this.numOfSKUs = numOfSKUs;
    }

}
