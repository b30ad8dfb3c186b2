// Stand-in for the commerce tools' product level promotion: the products (catalog entry ids) it applies to.
package com.ibm.commerce.tools.epromotion;

import java.util.Vector;

public class RLProductLevelPromotion extends RLPromotion {

    private Vector catalogEntryIDs = new Vector();

    public Vector getCatalogEntryIDs() {
        return catalogEntryIDs;
    }

    public void setCatalogEntryIDs(Vector catalogEntryIDs) {
        this.catalogEntryIDs = catalogEntryIDs;
    }
}
