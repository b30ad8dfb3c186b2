// Stand-in for the commerce tools' item level promotion that discounts another item than the one bought.
package com.ibm.commerce.tools.epromotion;

public class RLOtherItemSingleRangeItemLevelPromotion extends RLSingleRangeItemLevelPromotion {

    private String discountItemCatalogEntrySKU;

    /** The catalog entry id of the item given at a discount. */
    public String getDiscountItemCatalogEntrySKU() {
        return discountItemCatalogEntrySKU;
    }

    public void setDiscountItemCatalogEntrySKU(String discountItemCatalogEntrySKU) {
        this.discountItemCatalogEntrySKU = discountItemCatalogEntrySKU;
    }
}
