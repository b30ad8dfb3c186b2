// Stand-in for the commerce tools' promotion type ProductLevelValueDiscount: an amount off the qualifying products by tier.
package com.ibm.commerce.tools.epromotion.implementations;

import com.ibm.commerce.tools.epromotion.RLRangedProductLevelPromotion;

public class ProductLevelValueDiscount extends RLRangedProductLevelPromotion {
}
