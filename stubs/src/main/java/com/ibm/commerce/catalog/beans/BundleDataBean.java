// Stand-in for the commerce server's bundle data bean: the products, items and packages a bundle groups.
package com.ibm.commerce.catalog.beans;

import stubs.HostData;

public class BundleDataBean extends CatalogEntryDataBean {

    public BundleDataBean() {
    }

    /** The bundle that a catalog entry is. */
    public BundleDataBean(CatalogEntryDataBean entry) {
        HostData.copy(entry, this);
    }

    public CompositeProductDataBean[] getBundledProducts() {
        return HostData.select(CompositeProductDataBean.class, "parentCatalogEntryId", getCatalogEntryReferenceNumber())
                .toArray(new CompositeProductDataBean[0]);
    }

    public CompositeItemDataBean[] getBundledItems() {
        return HostData.select(CompositeItemDataBean.class, "parentCatalogEntryId", getCatalogEntryReferenceNumber())
                .toArray(new CompositeItemDataBean[0]);
    }

    public CompositePackageDataBean[] getBundledPackages() {
        return HostData.select(CompositePackageDataBean.class, "parentCatalogEntryId", getCatalogEntryReferenceNumber())
                .toArray(new CompositePackageDataBean[0]);
    }

    public void setBundleID(String id) {
        setCatalogEntryReferenceNumber(id);
    }
}
