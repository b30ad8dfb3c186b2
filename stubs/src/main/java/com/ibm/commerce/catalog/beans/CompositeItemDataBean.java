// Stand-in for the commerce server's data bean of a item composed into a package or bundle.
package com.ibm.commerce.catalog.beans;

import com.ibm.commerce.catalog.objects.CompositeCatalogEntryAccessBean;

import stubs.HostData;

public class CompositeItemDataBean extends CompositeCatalogEntryAccessBean {

    /** The composed item; null when it has no record. */
    public ItemDataBean getItem() {
        for (ItemDataBean entry : HostData.select(ItemDataBean.class, "catalogEntryReferenceNumber", getChildCatalogEntryId())) {
            return entry;
        }
        return null;
    }
}
