// Stand-in for the commerce server's item data bean: a catalog entry that administration pages may show in any state.
package com.ibm.commerce.catalog.beans;

import stubs.HostData;

public class ItemDataBean extends CatalogEntryDataBean {

    public ItemDataBean() {
    }

    /** The item that a catalog entry is. */
    public ItemDataBean(CatalogEntryDataBean entry) {
        HostData.copy(entry, this);
    }

    public void setItemID(String id) {
        setCatalogEntryReferenceNumber(id);
    }
}
