// Stand-in for the commerce tools' single range item level promotion: one required quantity, one discount value.
package com.ibm.commerce.tools.epromotion;

public class RLSingleRangeItemLevelPromotion extends RLItemLevelPromotion {

    private String requiredQuantity;
    private String maximumDiscountItemQuantity;
    private String value;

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

    /** The discount in percent ("100" when the item is free). */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
