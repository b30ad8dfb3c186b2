// Stand-in for the commerce tools' order level promotion: tiers of order amounts (ranges) and their discounts (values).
package com.ibm.commerce.tools.epromotion;

import java.util.Vector;

public class RLOrderLevelPromotion extends RLPromotion {

    private Vector ranges = new Vector();
    private Vector values = new Vector();
    private boolean inCombinationWithProductLevelPromotion;

    public Vector getRanges() {
        return ranges;
    }

    public void setRanges(Vector ranges) {
        this.ranges = ranges;
    }

    public Vector getValues() {
        return values;
    }

    public void setValues(Vector values) {
        this.values = values;
    }

    public boolean isInCombinationWithProductLevelPromotion() {
        return inCombinationWithProductLevelPromotion;
    }

    public void setInCombinationWithProductLevelPromotion(boolean inCombination) {
        this.inCombinationWithProductLevelPromotion = inCombination;
    }
}
