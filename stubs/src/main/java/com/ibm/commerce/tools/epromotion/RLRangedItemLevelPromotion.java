// Stand-in for the commerce tools' ranged item level promotion: tiers of quantities or amounts (ranges) and their discounts (values).
package com.ibm.commerce.tools.epromotion;

import java.util.Vector;

public class RLRangedItemLevelPromotion extends RLItemLevelPromotion {

    private Vector ranges = new Vector();
    private Vector values = new Vector();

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
}
