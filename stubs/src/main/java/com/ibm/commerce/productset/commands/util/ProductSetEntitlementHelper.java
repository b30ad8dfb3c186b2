// Stand-in for the commerce server's product set entitlement of a user's trading agreements; the stand-in keeps no product sets.
package com.ibm.commerce.productset.commands.util;

public class ProductSetEntitlementHelper {

    public ProductSetEntitlementHelper(Long[] tradingAgreements, Long userId, boolean all) {
    }

    /** The product sets the agreements include: none, there are no product sets. */
    public Long[] getIncludeProductSets() {
        return new Long[0];
    }

    /** The product sets the agreements exclude: none, there are no product sets. */
    public Long[] getExcludeProductSets() {
        return new Long[0];
    }
}
