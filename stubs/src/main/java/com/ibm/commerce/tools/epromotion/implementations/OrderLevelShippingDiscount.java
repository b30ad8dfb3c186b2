// Stand-in for the commerce tools' promotion type OrderLevelShippingDiscount: a shipping charge for orders over an amount.
package com.ibm.commerce.tools.epromotion.implementations;

import com.ibm.commerce.tools.epromotion.RLOrderLevelPromotion;

public class OrderLevelShippingDiscount extends RLOrderLevelPromotion {

    private String shippingMode = "null";

    /** The shipping mode id, or the text "null" for all shipping modes. */
    public String getShippingMode() {
        return shippingMode;
    }

    public void setShippingMode(String shippingMode) {
        this.shippingMode = shippingMode;
    }
}
