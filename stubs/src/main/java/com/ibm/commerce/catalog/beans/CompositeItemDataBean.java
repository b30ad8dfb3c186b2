// Stand-in for the commerce server's data bean of an item composed into a package or bundle.
package com.ibm.commerce.catalog.beans;

import com.ibm.commerce.catalog.objects.CompositeCatalogEntryAccessBean;

public class CompositeItemDataBean extends CompositeCatalogEntryAccessBean {

    /** The composed item; null when it has no record. */
    public ItemDataBean getItem() {
        return child(ItemDataBean.class);
    }
}
