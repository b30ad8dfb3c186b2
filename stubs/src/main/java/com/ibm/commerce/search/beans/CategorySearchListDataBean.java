// Stand-in for the commerce server's category search: the host's categories matching the criteria a page sets, paged.
package com.ibm.commerce.search.beans;

import java.util.ArrayList;
import java.util.List;

import com.ibm.commerce.catalog.beans.CategoryDataBean;
import com.ibm.commerce.catalog.objects.CatalogGroupDescriptionAccessBean;

import stubs.HostData;

public class CategorySearchListDataBean extends SearchBaseDataBean {

    private String identifier;
    private String identifierType;
    private String identifierCaseSensitive;
    private String name;
    private String nameTermOperator;
    private String nameCaseSensitive;
    private String published;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifierType() {
        return identifierType;
    }

    public void setIdentifierType(String identifierType) {
        this.identifierType = identifierType;
    }

    public String getIdentifierCaseSensitive() {
        return identifierCaseSensitive;
    }

    public void setIdentifierCaseSensitive(String identifierCaseSensitive) {
        this.identifierCaseSensitive = identifierCaseSensitive;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameTermOperator() {
        return nameTermOperator;
    }

    public void setNameTermOperator(String nameTermOperator) {
        this.nameTermOperator = nameTermOperator;
    }

    public String getNameCaseSensitive() {
        return nameCaseSensitive;
    }

    public void setNameCaseSensitive(String nameCaseSensitive) {
        this.nameCaseSensitive = nameCaseSensitive;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    private String identifierOperator;
    private String nameType;
    private String shortDesc;
    private String shortDescCaseSensitive;
    private String shortDescOperator;
    private String shortDescType;
    private String markForDelete;
    private String storeId;
    private String storeIdOperator;
    private CategoryDataBean[] resultList;

    /** Copies of the host's categories matching each criterion set (a category without a deletion mark is "0"), paged. */
    public void populate() throws Exception {
        List<CategoryDataBean> found = new ArrayList<CategoryDataBean>();
        for (CategoryDataBean category : HostData.all(CategoryDataBean.class)) {
            CatalogGroupDescriptionAccessBean description = category.getDescription();
            String categoryName = description == null ? null : description.getName();
            String categoryShort = description == null ? null : description.getShortDescription();
            if (matches(category.getIdentifier(), getIdentifier(), getIdentifierType(), identifierOperator, getIdentifierCaseSensitive())
                    && matches(categoryName, getName(), nameType, getNameTermOperator(), getNameCaseSensitive())
                    && matches(categoryShort, shortDesc, shortDescType, shortDescOperator, shortDescCaseSensitive)
                    && (getPublished() == null || description != null && getPublished().equals(description.getPublished()))
                    && (markForDelete == null || markForDelete.equals(category.getMarkForDelete() == null ? "0" : category.getMarkForDelete()))
                    && inStores(category.getStoreId(), storeId, storeIdOperator)) {
                CategoryDataBean copy = new CategoryDataBean();
                HostData.copy(category, copy);
                found.add(copy);
            }
        }
        resultList = page(found).toArray(new CategoryDataBean[0]);
    }

    public CategoryDataBean[] getResultList() {
        return resultList;
    }

    public void setIdentifierOperator(String identifierOperator) {
        this.identifierOperator = identifierOperator;
    }

    public void setNameType(String nameType) {
        this.nameType = nameType;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setShortDescCaseSensitive(String shortDescCaseSensitive) {
        this.shortDescCaseSensitive = shortDescCaseSensitive;
    }

    public void setShortDescOperator(String shortDescOperator) {
        this.shortDescOperator = shortDescOperator;
    }

    public void setShortDescType(String shortDescType) {
        this.shortDescType = shortDescType;
    }

    public void setMarkForDelete(String markForDelete) {
        this.markForDelete = markForDelete;
    }

    /** The stores searched: one id, or with operator IN a list of them. */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreIdOperator(String storeIdOperator) {
        this.storeIdOperator = storeIdOperator;
    }
}
