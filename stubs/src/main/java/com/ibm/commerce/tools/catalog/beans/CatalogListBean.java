// Stand-in for the commerce tools' catalog list: the store's entries that match the find criteria, sorted and paged.
package com.ibm.commerce.tools.catalog.beans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import stubs.HostData;

public class CatalogListBean extends SmartDataBeanImpl {

    private String languageID;
    private String storeID;
    private String catalogEntryType;
    private String orderBy;
    private String partNumber;
    private String partNumberCaseSensitive;
    private String partNumberLike;
    private String name;
    private String nameCaseSensitive;
    private String nameLike;
    private String shortDescription;
    private String shortDescriptionCaseSensitive;
    private String shortDescriptionLike;
    private String parentCategoryID;
    private String categoryName;
    private String categoryNameLike;
    private String categoryNameCaseSensitive;
    private String indexBegin;
    private String indexEnd;

    public String getLanguageID() {
        return languageID;
    }

    public void setLanguageID(String languageID) {
        this.languageID = languageID;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getCatalogEntryType() {
        return catalogEntryType;
    }

    public void setCatalogEntryType(String catalogEntryType) {
        this.catalogEntryType = catalogEntryType;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getPartNumberCaseSensitive() {
        return partNumberCaseSensitive;
    }

    public void setPartNumberCaseSensitive(String partNumberCaseSensitive) {
        this.partNumberCaseSensitive = partNumberCaseSensitive;
    }

    public String getPartNumberLike() {
        return partNumberLike;
    }

    public void setPartNumberLike(String partNumberLike) {
        this.partNumberLike = partNumberLike;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameCaseSensitive() {
        return nameCaseSensitive;
    }

    public void setNameCaseSensitive(String nameCaseSensitive) {
        this.nameCaseSensitive = nameCaseSensitive;
    }

    public String getNameLike() {
        return nameLike;
    }

    public void setNameLike(String nameLike) {
        this.nameLike = nameLike;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getShortDescriptionCaseSensitive() {
        return shortDescriptionCaseSensitive;
    }

    public void setShortDescriptionCaseSensitive(String shortDescriptionCaseSensitive) {
        this.shortDescriptionCaseSensitive = shortDescriptionCaseSensitive;
    }

    public String getShortDescriptionLike() {
        return shortDescriptionLike;
    }

    public void setShortDescriptionLike(String shortDescriptionLike) {
        this.shortDescriptionLike = shortDescriptionLike;
    }

    public String getParentCategoryID() {
        return parentCategoryID;
    }

    public void setParentCategoryID(String parentCategoryID) {
        this.parentCategoryID = parentCategoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryNameLike() {
        return categoryNameLike;
    }

    public void setCategoryNameLike(String categoryNameLike) {
        this.categoryNameLike = categoryNameLike;
    }

    public String getCategoryNameCaseSensitive() {
        return categoryNameCaseSensitive;
    }

    public void setCategoryNameCaseSensitive(String categoryNameCaseSensitive) {
        this.categoryNameCaseSensitive = categoryNameCaseSensitive;
    }

    public String getIndexBegin() {
        return indexBegin;
    }

    public void setIndexBegin(String indexBegin) {
        this.indexBegin = indexBegin;
    }

    public String getIndexEnd() {
        return indexEnd;
    }

    public void setIndexEnd(String indexEnd) {
        this.indexEnd = indexEnd;
    }

    private List<CatalogListDataBean> list = new ArrayList<CatalogListDataBean>();
    private Integer numberOfCatentries;

    /**
     * The rows of the store, type, language and parent category set, whose part number, name, short description and
     * category name match the terms set, in the order set; the page from indexBegin up to indexEnd.
     */
    public void populate() {
        List<CatalogListDataBean> found = new ArrayList<CatalogListDataBean>();
        for (CatalogListDataBean row : HostData.select(CatalogListDataBean.class, "storeID", storeID)) {
            if (equal(catalogEntryType, row.getCatalogEntryType()) && equal(languageID, row.getLanguageID())
                    && equal(parentCategoryID, row.getParentCategoryID())
                    && matches(row.getPartNumber(), partNumber, partNumberLike, partNumberCaseSensitive)
                    && matches(row.getName(), name, nameLike, nameCaseSensitive)
                    && matches(row.getShortDescription(), shortDescription, shortDescriptionLike, shortDescriptionCaseSensitive)
                    && matches(row.getCategoryName(), categoryName, categoryNameLike, categoryNameCaseSensitive)) {
                found.add(row);
            }
        }
        Collections.sort(found, new Comparator<CatalogListDataBean>() {
            public int compare(CatalogListDataBean a, CatalogListDataBean b) {
                if ("ORDER_BY_NUM_OF_SKU".equals(orderBy)) {
                    return a.getNumOfSKUs().compareTo(b.getNumOfSKUs());
                }
                return String.valueOf(column(a)).compareToIgnoreCase(String.valueOf(column(b)));
            }
        });
        numberOfCatentries = Integer.valueOf(found.size());
        int begin = Math.min(indexBegin == null ? 0 : Integer.parseInt(indexBegin), found.size());
        int end = Math.max(begin, Math.min(indexEnd == null ? found.size() : Integer.parseInt(indexEnd), found.size()));
        list = new ArrayList<CatalogListDataBean>(found.subList(begin, end));
    }

    /** The sort column named by orderBy (a table.column name); the part number by default. */
    private String column(CatalogListDataBean row) {
        if ("CATENTDESC.NAME".equals(orderBy)) {
            return row.getName();
        } else if ("CATENTDESC.SHORTDESCRIPTION".equals(orderBy)) {
            return row.getShortDescription();
        } else if ("CATGRPDESC.NAME".equals(orderBy)) {
            return row.getCategoryName();
        }
        return row.getPartNumber();
    }

    private static boolean equal(String wanted, String value) {
        return wanted == null || wanted.trim().length() == 0 || wanted.equals(value);
    }

    /** An empty term matches all; like "true" looks for the term inside, else the whole text; case sensitive "true" keeps case. */
    private static boolean matches(String text, String term, String like, String caseSensitive) {
        if (term == null || term.trim().length() == 0) {
            return true;
        }
        if (text == null) {
            return false;
        }
        term = term.trim();
        if (!"true".equalsIgnoreCase(caseSensitive)) {
            text = text.toLowerCase();
            term = term.toLowerCase();
        }
        return "true".equalsIgnoreCase(like) ? text.contains(term) : text.equals(term);
    }

    /** The number of all matching entries, not of the page alone. */
    public Integer getNumberOfCatentries() {
        return numberOfCatentries;
    }

    public int getListSize() {
        return list.size();
    }

    public CatalogListDataBean getCatalogListData(int index) {
        return list.get(index);
    }
}
