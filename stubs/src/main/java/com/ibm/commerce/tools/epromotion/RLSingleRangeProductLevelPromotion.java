// Stand-in for the commerce tools' single range product level promotion: one required quantity, one discount, the discounted product.
package com.ibm.commerce.tools.epromotion;

public class RLSingleRangeProductLevelPromotion extends RLProductLevelPromotion {

    private String requiredQuantity;
    private String maximumDiscountItemQuantity;
    private String value;
    private String discountProductSKU;

    /** The quantity to buy; "-1" when any purchase qualifies. */
    public String getRequiredQuantity() {
        return requiredQuantity;
    }

    public void setRequiredQuantity(String requiredQuantity) {
        this.requiredQuantity = requiredQuantity;
    }

    public String getMaximumDiscountItemQuantity() {
        return maximumDiscountItemQuantity;
    }

    public void setMaximumDiscountItemQuantity(String maximumDiscountItemQuantity) {
        this.maximumDiscountItemQuantity = maximumDiscountItemQuantity;
    }

    /** The discount in percent ("100" when the product is free). */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** The catalog entry id of the product given at a discount. */
    public String getDiscountProductSKU() {
        return discountProductSKU;
    }

    public void setDiscountProductSKU(String discountProductSKU) {
        this.discountProductSKU = discountProductSKU;
    }
}
