// Stand-in for the commerce server's catalog entry search: the host's catalog entries matching part number, name, short description and type.
package com.ibm.commerce.search.beans;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import com.ibm.commerce.base.objects.ServerJDBCHelperAccessBean;
import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;

import stubs.HostData;

public class AdvancedCatEntrySearchListDataBean extends SearchBaseDataBean {

    private String sku;
    private String skuCaseSensitive;
    private String skuOperator;
    private String name;
    private String nameCaseSensitive;
    private String nameTermOperator;
    private String nameType;
    private String shortDesc;
    private String shortDescCaseSensitive;
    private String shortDescOperator;
    private String shortDescType;
    private String storeIds;
    private String storeIdOperator;
    private boolean isItem;
    private boolean isProduct;
    private boolean isPackage;
    private boolean isBundle;
    private boolean isDynamicKit;
    private CatalogEntryDataBean[] resultList;
    private String storeId;
    private String markForDelete;
    private String langId;
    private String catalogId;
    private String categoryTerm;
    private String categoryTermOperator;
    private String categoryTermCaseSensitive;
    private String categoryType;
    private String searchTerm;
    private String searchTermOperator;
    private String searchTermCaseSensitive;
    private String searchType;
    private String manufacturer;
    private String manufacturerOperator;
    private String manufacturerCaseSensitive;
    private String manufacturerPartNum;
    private String manufacturerPartNumOperator;
    private String manufacturerPartNumCaseSensitive;
    private String published;
    private String distinct;
    private String orderBy1;
    private Integer searchTermScope;
    private String buyable;

    /** Copies of the matching entries of the types asked for (of any type when none is asked for) in the stores searched, paged. */
    public void populate() throws Exception {
        List<CatalogEntryDataBean> found = new ArrayList<CatalogEntryDataBean>();
        Set<String> inCategory = catalogId == null && categoryTerm == null ? null : inCategory();
        for (CatalogEntryDataBean entry : HostData.all(CatalogEntryDataBean.class)) {
            String entryName = nameOf(entry);
            String entryShort = entry.getDescription() == null ? null : entry.getDescription().getShortDescription();
            if (typeWanted(entry.getType())
                    && matches(entry.getPartNumber(), sku, null, skuOperator, skuCaseSensitive)
                    && matches(entryName, name, nameType, nameTermOperator, nameCaseSensitive)
                    && matches(entryShort, shortDesc, shortDescType, shortDescOperator, shortDescCaseSensitive)
                    && (matches(entryName, searchTerm, searchType, searchTermOperator, searchTermCaseSensitive)
                        || Integer.valueOf(1).equals(searchTermScope)
                        && matches(entryShort, searchTerm, searchType, searchTermOperator, searchTermCaseSensitive))
                    && matches(entry.getManufacturerName(), manufacturer, null, manufacturerOperator, manufacturerCaseSensitive)
                    && matches(entry.getManufacturerPartNumber(), manufacturerPartNum, null, manufacturerPartNumOperator,
                        manufacturerPartNumCaseSensitive)
                    && (buyable == null || buyable.equals(entry.getBuyable()))
                    && (markForDelete == null || markForDelete.equals(entry.getMarkForDeleteInEJBType().toString()))
                    && (published == null || entry.getDescription() != null && published.equals(entry.getDescription().getPublished()))
                    && (inCategory == null || inCategory.contains(entry.getCatalogEntryReferenceNumber()))
                    && inStores(entry.getStoreId(), storeIds != null ? storeIds : storeId, storeIdOperator)) {
                CatalogEntryDataBean copy = entry.getClass().newInstance();
                HostData.copy(entry, copy);
                found.add(copy);
            }
        }
        if ("CatEntrySKU".equals(orderBy1) || "CatEntDescName".equals(orderBy1)) {
            final boolean bySku = "CatEntrySKU".equals(orderBy1);
            Collections.sort(found, new Comparator<CatalogEntryDataBean>() {
                public int compare(CatalogEntryDataBean a, CatalogEntryDataBean b) {
                    return String.valueOf(bySku ? a.getPartNumber() : nameOf(a)).compareTo(String.valueOf(bySku ? b.getPartNumber() : nameOf(b)));
                }
            });
        }
        resultList = page(found).toArray(new CatalogEntryDataBean[0]);
    }

    /** The entry's name; null when it has no description. */
    private static String nameOf(CatalogEntryDataBean entry) {
        return entry.getDescription() == null ? null : entry.getDescription().getName();
    }

    private boolean typeWanted(String type) {
        if (!(isItem || isProduct || isPackage || isBundle || isDynamicKit)) {
            return true;
        }
        return isItem && "ItemBean".equals(type) || isProduct && "ProductBean".equals(type)
                || isPackage && "PackageBean".equals(type) || isBundle && "BundleBean".equals(type)
                || isDynamicKit && "DynamicKitBean".equals(type);
    }

    /**
     * The entries of the catalog (of any catalog when none is set) in a category whose name matches the category
     * term (in any category when none is set): the catgpenrel and catgrpdesc tables.
     */
    private Set<String> inCategory() throws SQLException {
        Set<String> entries = new HashSet<String>();
        Connection connection = ServerJDBCHelperAccessBean.connect();
        try {
            PreparedStatement query = connection.prepareStatement("SELECT r.catentry_id, d.name FROM catgpenrel r"
                    + " LEFT JOIN catgrpdesc d ON d.catgroup_id = r.catgroup_id AND d.language_id = ?"
                    + " WHERE ? IS NULL OR r.catalog_id = ?");
            query.setObject(1, langId == null ? getCommandContext().getLanguageId() : Integer.valueOf(langId));
            query.setObject(2, catalogId == null ? null : Long.valueOf(catalogId));
            query.setObject(3, catalogId == null ? null : Long.valueOf(catalogId));
            ResultSet rows = query.executeQuery();
            while (rows.next()) {
                if (matches(rows.getString(2), categoryTerm, null, categoryTermOperator, categoryTermCaseSensitive)) {
                    entries.add(rows.getString(1));
                }
            }
        } finally {
            connection.close();
        }
        return entries;
    }

    /** The page of results as rows, each holding the entry's id. */
    public Vector getResultSet() {
        Vector<Vector<String>> rows = new Vector<Vector<String>>();
        for (CatalogEntryDataBean entry : resultList) {
            Vector<String> row = new Vector<String>();
            row.add(entry.getCatalogEntryReferenceNumber());
            rows.add(row);
        }
        return rows;
    }

    public CatalogEntryDataBean[] getResultList() {
        return resultList;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSkuCaseSensitive(String skuCaseSensitive) {
        this.skuCaseSensitive = skuCaseSensitive;
    }

    public void setSkuOperator(String skuOperator) {
        this.skuOperator = skuOperator;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameCaseSensitive(String nameCaseSensitive) {
        this.nameCaseSensitive = nameCaseSensitive;
    }

    public void setNameTermOperator(String nameTermOperator) {
        this.nameTermOperator = nameTermOperator;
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

    /** The stores searched, in place of storeId: one id, or with operator IN a list of them. */
    public void setStoreIds(String storeIds) {
        this.storeIds = storeIds;
    }

    public void setStoreIdOperator(String storeIdOperator) {
        this.storeIdOperator = storeIdOperator;
    }

    public void setIsItem(boolean isItem) {
        this.isItem = isItem;
    }

    public void setIsProduct(boolean isProduct) {
        this.isProduct = isProduct;
    }

    public void setIsPackage(boolean isPackage) {
        this.isPackage = isPackage;
    }

    public void setIsBundle(boolean isBundle) {
        this.isBundle = isBundle;
    }

    public void setIsDynamicKit(boolean isDynamicKit) {
        this.isDynamicKit = isDynamicKit;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getMarkForDelete() {
        return markForDelete;
    }

    public void setMarkForDelete(String markForDelete) {
        this.markForDelete = markForDelete;
    }

    public String getLangId() {
        return langId;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCategoryTerm() {
        return categoryTerm;
    }

    public void setCategoryTerm(String categoryTerm) {
        this.categoryTerm = categoryTerm;
    }

    public String getCategoryTermOperator() {
        return categoryTermOperator;
    }

    public void setCategoryTermOperator(String categoryTermOperator) {
        this.categoryTermOperator = categoryTermOperator;
    }

    public String getCategoryTermCaseSensitive() {
        return categoryTermCaseSensitive;
    }

    public void setCategoryTermCaseSensitive(String categoryTermCaseSensitive) {
        this.categoryTermCaseSensitive = categoryTermCaseSensitive;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public String getSearchTermOperator() {
        return searchTermOperator;
    }

    public void setSearchTermOperator(String searchTermOperator) {
        this.searchTermOperator = searchTermOperator;
    }

    public String getSearchTermCaseSensitive() {
        return searchTermCaseSensitive;
    }

    public void setSearchTermCaseSensitive(String searchTermCaseSensitive) {
        this.searchTermCaseSensitive = searchTermCaseSensitive;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getManufacturerOperator() {
        return manufacturerOperator;
    }

    public void setManufacturerOperator(String manufacturerOperator) {
        this.manufacturerOperator = manufacturerOperator;
    }

    public String getManufacturerCaseSensitive() {
        return manufacturerCaseSensitive;
    }

    public void setManufacturerCaseSensitive(String manufacturerCaseSensitive) {
        this.manufacturerCaseSensitive = manufacturerCaseSensitive;
    }

    public String getManufacturerPartNum() {
        return manufacturerPartNum;
    }

    public void setManufacturerPartNum(String manufacturerPartNum) {
        this.manufacturerPartNum = manufacturerPartNum;
    }

    public String getManufacturerPartNumOperator() {
        return manufacturerPartNumOperator;
    }

    public void setManufacturerPartNumOperator(String manufacturerPartNumOperator) {
        this.manufacturerPartNumOperator = manufacturerPartNumOperator;
    }

    public String getManufacturerPartNumCaseSensitive() {
        return manufacturerPartNumCaseSensitive;
    }

    public void setManufacturerPartNumCaseSensitive(String manufacturerPartNumCaseSensitive) {
        this.manufacturerPartNumCaseSensitive = manufacturerPartNumCaseSensitive;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public String getDistinct() {
        return distinct;
    }

    public void setDistinct(String distinct) {
        this.distinct = distinct;
    }

    public String getOrderBy1() {
        return orderBy1;
    }

    public void setOrderBy1(String orderBy1) {
        this.orderBy1 = orderBy1;
    }

    public Integer getSearchTermScope() {
        return searchTermScope;
    }

    public void setSearchTermScope(Integer searchTermScope) {
        this.searchTermScope = searchTermScope;
    }

    /** "1" for the entries that can be bought alone. */
    public void setBuyable(String buyable) {
        this.buyable = buyable;
    }
}
