// Stand-in for the commerce server's product data bean: a catalog entry that administration pages may show in any state.
package com.ibm.commerce.catalog.beans;

import stubs.HostData;

public class ProductDataBean extends CatalogEntryDataBean {

    public ProductDataBean() {
    }

    /** The product that a catalog entry is. */
    public ProductDataBean(CatalogEntryDataBean entry) {
        HostData.copy(entry, this);
    }

    public void setProductID(String id) {
        setCatalogEntryReferenceNumber(id);
    }
}
