// Stand-in for the commerce server's category data bean: a category with its description.
package com.ibm.commerce.catalog.beans;

public class CategoryDataBean extends com.ibm.commerce.beans.SmartDataBeanImpl {

    private String categoryId;
    private com.ibm.commerce.catalog.objects.CatalogGroupDescriptionAccessBean description;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public com.ibm.commerce.catalog.objects.CatalogGroupDescriptionAccessBean getDescription() {
        return description;
    }

    public void setDescription(com.ibm.commerce.catalog.objects.CatalogGroupDescriptionAccessBean description) {
        this.description = description;
    }

    private String identifier;

    /** The category's code, unique in its catalog. */
    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
