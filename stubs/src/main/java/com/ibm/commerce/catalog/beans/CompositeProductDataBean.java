// Stand-in for the commerce server's data bean of a product composed into a package or bundle.
package com.ibm.commerce.catalog.beans;

import com.ibm.commerce.catalog.objects.CompositeCatalogEntryAccessBean;

public class CompositeProductDataBean extends CompositeCatalogEntryAccessBean {

    /** The composed product; null when it has no record. */
    public ProductDataBean getProduct() {
        return child(ProductDataBean.class);
    }
}
