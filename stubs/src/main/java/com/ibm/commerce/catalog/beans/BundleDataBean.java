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
        return components(CompositeProductDataBean.class, new CompositeProductDataBean[0]);
    }

    public CompositeItemDataBean[] getBundledItems() {
        return components(CompositeItemDataBean.class, new CompositeItemDataBean[0]);
    }

    public CompositePackageDataBean[] getBundledPackages() {
        return components(CompositePackageDataBean.class, new CompositePackageDataBean[0]);
    }

    public void setBundleID(String id) {
        setCatalogEntryReferenceNumber(id);
    }
}
