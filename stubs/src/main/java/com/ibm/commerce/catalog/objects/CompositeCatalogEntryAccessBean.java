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
        for (CatalogEntryAccessBean entry : HostData.select(CatalogEntryAccessBean.class, "catalogEntryReferenceNumber", childCatalogEntryId)) {
            return entry;
        }
        return null;
    }
}
