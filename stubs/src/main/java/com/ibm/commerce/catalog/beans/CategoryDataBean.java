// Stand-in for the commerce server's category data bean: a category with its description.
package com.ibm.commerce.catalog.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.catalog.objects.CatalogGroupDescriptionAccessBean;

public class CategoryDataBean extends SmartDataBeanImpl {

    private String categoryId;
    private CatalogGroupDescriptionAccessBean description;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public CatalogGroupDescriptionAccessBean getDescription() {
        return description;
    }

    public void setDescription(CatalogGroupDescriptionAccessBean description) {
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

    private String storeId;
    private String markForDelete;

    /** The store the category belongs to. */
    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /** "1" for a category marked for deletion; none is "0". */
    public String getMarkForDelete() {
        return markForDelete;
    }

    public void setMarkForDelete(String markForDelete) {
        this.markForDelete = markForDelete;
    }
}
