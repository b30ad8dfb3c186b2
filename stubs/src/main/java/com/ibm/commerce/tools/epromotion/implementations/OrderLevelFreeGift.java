// Stand-in for the commerce tools' promotion type OrderLevelFreeGift: a free item with orders over an amount.
package com.ibm.commerce.tools.epromotion.implementations;

import com.ibm.commerce.tools.epromotion.RLOrderLevelPromotion;

public class OrderLevelFreeGift extends RLOrderLevelPromotion {

    private String freeItemCatalogEntrySKU;

    /** The catalog entry id of the free item. */
    public String getFreeItemCatalogEntrySKU() {
        return freeItemCatalogEntrySKU;
    }

    public void setFreeItemCatalogEntrySKU(String freeItemCatalogEntrySKU) {
        this.freeItemCatalogEntrySKU = freeItemCatalogEntrySKU;
    }
}
