// Stand-in for the commerce server's access bean of a store: its status, type, directory and descriptions.
package com.ibm.commerce.common.objects;

import java.util.List;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.catalog.objects.CatalogAccessBean;

import stubs.HostData;

public class StoreAccessBean {

    private String storeId;
    private Integer statusInEJBType;
    private String storeType;
    private String directory;
    private String memberId;
    private String masterCatalogId;
    private Integer languageId;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public Integer getStatusInEJBType() {
        return statusInEJBType;
    }

    public void setStatusInEJBType(Integer statusInEJBType) {
        this.statusInEJBType = statusInEJBType;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    /** The store's description record in a language; ObjectNotFoundException when it has none. */
    public StoreEntityDescriptionAccessBean getDescription(Integer languageId) throws ObjectNotFoundException {
        List<StoreEntityDescriptionAccessBean> found = HostData.select(StoreEntityDescriptionAccessBean.class,
                "storeEntityId", storeId, "languageId", languageId);
        if (found.isEmpty()) {
            throw new ObjectNotFoundException("no description of store " + storeId + " in language " + languageId);
        }
        return found.get(0);
    }

    /** A store is its own store entity. */
    public String getStoreEntityId() {
        return storeId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMasterCatalogId() {
        return masterCatalogId;
    }

    public void setMasterCatalogId(String masterCatalogId) {
        this.masterCatalogId = masterCatalogId;
    }

    public Integer getLanguageId() {
        return languageId;
    }

    public void setLanguageId(Integer languageId) {
        this.languageId = languageId;
    }

    /** Names the store and fills the bean from its record; a store without a record keeps its id alone. */
    public void setInitKey_storeEntityId(String storeEntityId) {
        storeId = storeEntityId;
        HostData.fill(this);
    }

    /** The store's default language. */
    public Integer getLanguageIdInEJBType() {
        return languageId;
    }

    /** The store's master catalog; ObjectNotFoundException when it has none. */
    public CatalogAccessBean getMasterCatalog() throws ObjectNotFoundException {
        List<CatalogAccessBean> found = HostData.select(CatalogAccessBean.class, "catalogReferenceNumber", masterCatalogId);
        if (masterCatalogId == null || found.isEmpty()) {
            throw new ObjectNotFoundException("no master catalog of store " + storeId);
        }
        return found.get(0);
    }

    private String defaultCurrency;
    private String[] supportedCurrencies;

    public String getDefaultCurrency() {
        return defaultCurrency;
    }

    public void setDefaultCurrency(String defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
    }

    /** The currency codes the store sells in. */
    public String[] getSupportedCurrencies() {
        return supportedCurrencies;
    }

    public void setSupportedCurrencies(String[] supportedCurrencies) {
        this.supportedCurrencies = supportedCurrencies;
    }

    private java.util.Map<String, Integer[]> storePaths;

    /** The stores this store takes a kind of content from (such as "com.ibm.commerce.catalog"); null for none. */
    public Integer[] getStorePath(String relationship) {
        return storePaths == null ? null : storePaths.get(relationship);
    }

    public java.util.Map<String, Integer[]> getStorePaths() {
        return storePaths;
    }

    public void setStorePaths(java.util.Map<String, Integer[]> storePaths) {
        this.storePaths = storePaths;
    }

    /** Fills the bean from the record of its store id; ObjectNotFoundException when there is none. */
    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!HostData.fill(this)) {
            throw new ObjectNotFoundException("no store " + storeId);
        }
    }
}
