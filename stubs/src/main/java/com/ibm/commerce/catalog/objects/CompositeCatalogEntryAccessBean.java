// Stand-in for the commerce server's access bean of a catalog entry composed into another (a package or bundle).
package com.ibm.commerce.catalog.objects;

import stubs.HostData;

public class CompositeCatalogEntryAccessBean {

    private String parentCatalogEntryId;
    private String childCatalogEntryId;

    public String getParentCatalogEntryId() {
        return parentCatalogEntryId;
    }

    public void setParentCatalogEntryId(String parentCatalogEntryId) {
        this.parentCatalogEntryId = parentCatalogEntryId;
    }

    public String getChildCatalogEntryId() {
        return childCatalogEntryId;
    }

    public void setChildCatalogEntryId(String childCatalogEntryId) {
        this.childCatalogEntryId = childCatalogEntryId;
    }


    /** The composed entry; null when it has no record. */
    public CatalogEntryAccessBean getCompositeCatalogEntry() {
        return child(CatalogEntryAccessBean.class);
    }

    /** The composed entry's first record of a class; null when it has none. */
    protected <T> T child(Class<T> type) {
        for (T entry : HostData.select(type, "catalogEntryReferenceNumber", childCatalogEntryId)) {
            return entry;
        }
        return null;
    }
}
