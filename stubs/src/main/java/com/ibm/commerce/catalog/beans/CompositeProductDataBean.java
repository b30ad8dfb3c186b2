// Stand-in for the commerce server's data bean of a product composed into a package or bundle.
package com.ibm.commerce.catalog.beans;

import com.ibm.commerce.catalog.objects.CompositeCatalogEntryAccessBean;

import stubs.HostData;

public class CompositeProductDataBean extends CompositeCatalogEntryAccessBean {

    /** The composed product; null when it has no record. */
    public ProductDataBean getProduct() {
        for (ProductDataBean entry : HostData.select(ProductDataBean.class, "catalogEntryReferenceNumber", getChildCatalogEntryId())) {
            return entry;
        }
        return null;
    }
}
