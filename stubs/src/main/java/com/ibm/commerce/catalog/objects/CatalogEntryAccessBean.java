// Stand-in for the commerce server's catalog entry access bean: a catalog entry record of the host data.
package com.ibm.commerce.catalog.objects;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Vector;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.base.objects.ServerJDBCHelperAccessBean;
import com.ibm.commerce.exception.ECSystemException;

import stubs.HostData;

public class CatalogEntryAccessBean {

    private String catalogEntryReferenceNumber;
    private String partNumber;
    private String type;
    private String memberId;
    private String manufacturerPartNumber;
    private String manufacturerName;
    private String url;
    private String field1;
    private String field2;
    private String field3;
    private String field4;
    private String field5;
    private String onSpecial;
    private String onAuction;
    private String buyable;
    private String lastUpdate;
    private String markForDelete;
    private String storeId;
    private String itemspc_id;
    private String startYear;
    private String startMonth;
    private String startDay;
    private String endYear;
    private String endMonth;
    private String endDay;

    public void setInitKey_catalogEntryReferenceNumber(String id) {
        catalogEntryReferenceNumber = id;
    }

    /** Fills the bean from the catalog entry record of its id; throws when there is none. */
    public void refreshCopyHelper() throws ECSystemException {
        for (CatalogEntryAccessBean record : HostData.select(CatalogEntryAccessBean.class,
                "catalogEntryReferenceNumber", catalogEntryReferenceNumber)) {
            if (getClass().isInstance(record)) {
                HostData.copy(record, this);
                return;
            }
        }
        throw new ECSystemException("catalog entry not found: " + catalogEntryReferenceNumber);
    }

    public String getCatalogEntryReferenceNumber() {
        return catalogEntryReferenceNumber;
    }

    public void setCatalogEntryReferenceNumber(String catalogEntryReferenceNumber) {
        this.catalogEntryReferenceNumber = catalogEntryReferenceNumber;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    /** ItemBean, ProductBean, PackageBean, BundleBean or DynamicKitBean. */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getManufacturerPartNumber() {
        return manufacturerPartNumber;
    }

    public void setManufacturerPartNumber(String manufacturerPartNumber) {
        this.manufacturerPartNumber = manufacturerPartNumber;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getField1() {
        return field1;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public String getField2() {
        return field2;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public String getField3() {
        return field3;
    }

    public void setField3(String field3) {
        this.field3 = field3;
    }

    public String getField4() {
        return field4;
    }

    public void setField4(String field4) {
        this.field4 = field4;
    }

    public String getField5() {
        return field5;
    }

    public void setField5(String field5) {
        this.field5 = field5;
    }

    public String getOnSpecial() {
        return onSpecial;
    }

    public void setOnSpecial(String onSpecial) {
        this.onSpecial = onSpecial;
    }

    public String getOnAuction() {
        return onAuction;
    }

    public void setOnAuction(String onAuction) {
        this.onAuction = onAuction;
    }

    public String getBuyable() {
        return buyable;
    }

    public void setBuyable(String buyable) {
        this.buyable = buyable;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getMarkForDelete() {
        return markForDelete;
    }

    public void setMarkForDelete(String markForDelete) {
        this.markForDelete = markForDelete;
    }

    /** The store the entry belongs to. */
    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getItemspc_id() {
        return itemspc_id;
    }

    public void setItemspc_id(String itemspc_id) {
        this.itemspc_id = itemspc_id;
    }

    /** The start and end dates, split into year, month and day. */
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

    public Long getItemspc_idInEJBType() {
        return itemspc_id == null ? null : Long.valueOf(itemspc_id);
    }

    /** 0 while the entry is in use; an entry without the flag is in use. */
    public Integer getMarkForDeleteInEJBType() {
        return markForDelete == null ? Integer.valueOf(0) : Integer.valueOf(markForDelete);
    }

    /** The entry's description in a language; throws when it has none. */
    public CatalogEntryDescriptionAccessBean getDescription(Integer languageId) throws ObjectNotFoundException {
        CatalogEntryDescriptionAccessBean description = getDescription(languageId == null ? null : languageId.toString());
        if (description == null) {
            throw new ObjectNotFoundException("no description of catalog entry " + catalogEntryReferenceNumber + " in language " + languageId);
        }
        return description;
    }

    /** The entry's description in a language given as text (the tools' beans); null when it has none. */
    public CatalogEntryDescriptionAccessBean getDescription(String languageId) {
        for (CatalogEntryDescriptionAccessBean description : HostData.select(CatalogEntryDescriptionAccessBean.class,
                "catalogEntryReferenceNumber", catalogEntryReferenceNumber, "language_id", languageId)) {
            return description;
        }
        return null;
    }

    /** The entries of a category of a catalog (the catgpenrel table); the stand-in keeps no product sets to filter by. */
    public Enumeration findEntitledCatalogEntryByCatalogAndGroupAndStore(Long catalogId, Long catalogGroupId,
            Long[] includeProductSets, Long[] excludeProductSets, Integer storeId) throws Exception {
        Vector<CatalogEntryAccessBean> found = new Vector<CatalogEntryAccessBean>();
        Connection connection = ServerJDBCHelperAccessBean.connect();
        try {
            PreparedStatement query = connection.prepareStatement(
                    "SELECT catentry_id FROM catgpenrel WHERE catalog_id = ? AND catgroup_id = ? ORDER BY catentry_id");
            query.setLong(1, catalogId.longValue());
            query.setLong(2, catalogGroupId.longValue());
            ResultSet rows = query.executeQuery();
            while (rows.next()) {
                found.addAll(HostData.select(CatalogEntryAccessBean.class, "catalogEntryReferenceNumber", rows.getString(1)));
            }
        } finally {
            connection.close();
        }
        return found.elements();
    }

    /** The entry's description in a language, as a store shows it; throws when it has none. */
    public CatalogEntryDescriptionAccessBean getDescription(Integer languageId, Integer storeId) throws ObjectNotFoundException {
        return getDescription(languageId);
    }
}
