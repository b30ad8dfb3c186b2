// Stand-in for the commerce tools' item level promotion: the catalog entries (by id) it applies to.
package com.ibm.commerce.tools.epromotion;

import java.util.Vector;

public class RLItemLevelPromotion extends RLPromotion {

    private Vector catalogEntrySKUs = new Vector();

    public Vector getCatalogEntrySKUs() {
        return catalogEntrySKUs;
    }

    public void setCatalogEntrySKUs(Vector catalogEntrySKUs) {
        this.catalogEntrySKUs = catalogEntrySKUs;
    }
}
