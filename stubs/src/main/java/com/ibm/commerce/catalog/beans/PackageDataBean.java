// Stand-in for the commerce server's package data bean: a catalog entry that administration pages may show in any state.
package com.ibm.commerce.catalog.beans;

import stubs.HostData;

public class PackageDataBean extends CatalogEntryDataBean {

    private boolean adminMode;

    public PackageDataBean() {
    }

    /** The package that a catalog entry is. */
    public PackageDataBean(CatalogEntryDataBean entry) {
        HostData.copy(entry, this);
    }

    /** Whether the bean shows entries not for sale (the tools' view); write only, no part of the record. */
    public void setAdminMode(boolean adminMode) {
        this.adminMode = adminMode;
    }

    /** The products in the package. */
    public CompositeProductDataBean[] getPackagedProducts() {
        return HostData.select(CompositeProductDataBean.class, "parentCatalogEntryId", getCatalogEntryReferenceNumber())
                .toArray(new CompositeProductDataBean[0]);
    }

    /** The items in the package. */
    public CompositeItemDataBean[] getPackagedItems() {
        return HostData.select(CompositeItemDataBean.class, "parentCatalogEntryId", getCatalogEntryReferenceNumber())
                .toArray(new CompositeItemDataBean[0]);
    }

    public void setPackageID(String id) {
        setCatalogEntryReferenceNumber(id);
    }
}
