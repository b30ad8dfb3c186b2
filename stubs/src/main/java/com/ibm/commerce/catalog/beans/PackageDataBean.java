// Stand-in for the commerce server's package data bean: a catalog entry that administration pages may show in any state.
package com.ibm.commerce.catalog.beans;

import stubs.HostData;

public class PackageDataBean extends CatalogEntryDataBean {

    public PackageDataBean() {
    }

    /** The package that a catalog entry is. */
    public PackageDataBean(CatalogEntryDataBean entry) {
        HostData.copy(entry, this);
    }

    /** The products in the package. */
    public CompositeProductDataBean[] getPackagedProducts() {
        return components(CompositeProductDataBean.class, new CompositeProductDataBean[0]);
    }

    /** The items in the package. */
    public CompositeItemDataBean[] getPackagedItems() {
        return components(CompositeItemDataBean.class, new CompositeItemDataBean[0]);
    }

    public void setPackageID(String id) {
        setCatalogEntryReferenceNumber(id);
    }
}
